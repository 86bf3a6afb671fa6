/*
 * Handles the server's splash answer by comparing it with the cached banner. If they match, the
 * image is downloaded again only when its file is missing or empty. If they differ, the old image
 * and cached info are cleared and the new splash is loaded. Errors, unsuccessful results and null
 * data leave the cache untouched.
 */
package unnamed;

import com.evnenor.travel.Application;

final class SplashFetchCallback extends PageCallback<Banner> {
    @Override
    public void onError(Request<Banner> req) {
    }

    @Override
    public void onFinish(Request<Banner> req) {
        final ParsableResult<Banner> rm = req.getResult();
        final Banner splash = req.getData();

        if (rm.isSuccess()) {
            if (splash != null) {
                Banner cachedSplash = AppPrefs.getSplashInfo();
                if (cachedSplash.isEqual(splash)) { // 比较服务器返回的启动页和缓存的启动页是不是同一张
                    // A length of zero or less counts as missing, so an empty leftover file also
                    // triggers a fresh download.
                    if (StorageFileUtils.getFileLength(SplashManager.getSplashImagePath(cachedSplash.picture)) <= 0) {// 启动页图不在了，那就重新下载
                        SplashManager.loadSplash(splash);
                    }
                } else { // 一样的话就直接从缓存中提取，不一样的话就删除缓存的启图和配置，并重新下载启动页图
                    StorageFileUtils.deleteFile(Application.getInstance(), SplashManager.getSplashImagePath(cachedSplash.picture));
                    // The cache is cleared before loading, because the new banner is saved only
                    // once its download succeeds; until then no splash is stored.
                    AppPrefs.saveSplashInfo(new Banner()); // 删除缓存的启动页信息
                    SplashManager.loadSplash(splash);
                }
            }
        }
    }
}
