/*
 * Keeps one splash banner cached. requestSplash asks the server for the current city's splash,
 * SplashFetchCallback compares the answer with the stored banner, and loadSplash downloads the
 * image into the splash cache folder before the banner is saved. getCachedSplash reads the stored
 * banner back and discards it, image file included, when it fails validation.
 */
package unnamed;

import com.evnenor.travel.Application;

import java.io.File;

public class SplashManager {
    
    public static String getSplashImagePath(String url) {
        // Files are named by the MD5 of the image URL, so the same URL always maps to the same
        // path and a new URL gets a new file.
        return getSplashDir() + File.separator + StringUtils.MD5(url) + ".jpg";
    }
    
    static void loadSplash(final Banner splash) {
        // A banner without a picture URL has nothing to download, so it is saved straight away.
        if (StringUtils.isEmpty(splash.picture)) {
            AppPrefs.saveSplashInfo(splash);
        } else {
            DownloadRequest req = new DownloadRequest();
            req.setUrl(splash.picture);
            req.setFilePath(getSplashImagePath(splash.picture));
            TaskFactory.getInstance().createTask(req, new SplashDownloadListener(splash)).start();
        }
    }
    
    // 从偏好设置中获取缓存的启动页信息，并进行合法性校验
    public static Banner getCachedSplash() {
        // Stays null when nothing is stored or the stored banner is invalid.
        Banner splash = null;

        Banner splashInfo = AppPrefs.getSplashInfo();
        if (splashInfo != null) {
            if (splashInfo.isValid()) {
                splash = splashInfo;
            } else {
                // Invalid banners are removed along with their image file, so later reads do not
                // find them again.
                StorageFileUtils.deleteFile(Application.getInstance(), getSplashImagePath(splashInfo.picture));
                AppPrefs.saveSplashInfo(new Banner());// 删除缓存的启动页信息
            }
        }

        return splash;
    }
    
    // 从服务器请求启动页信息
    public static void requestSplash() {
        CityApi api = new CityApi(null);
        api.fetchByCity(UserSession.get().getCityCode(), new SplashFetchCallback());
    }

    public static String getSplashDir() {
        return StorageFileUtils.getCachePath() + File.separator + "splash";
    }
}
