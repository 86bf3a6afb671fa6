/*
 * Download callback for a splash image: the banner is written to preferences only after its image
 * has downloaded successfully, and a failure saves nothing.
 */
package unnamed;

final class SplashDownloadListener extends TaskListener {
    final Banner splash;
    
    SplashDownloadListener(Banner splash) {
        super();
        this.splash = splash;
    }

    @Override
    public void onSuccess(DownloadRequest req) {
        AppPrefs.saveSplashInfo(splash);
    }

    @Override
    public void onFailure(DownloadRequest req) {
    }

}
