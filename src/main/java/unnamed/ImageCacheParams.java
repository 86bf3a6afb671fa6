package unnamed;

import android.content.Context;

import java.io.File;

/**
 * Sizes and folder of an image cache: a memory cache sized as a share of the VM's memory and a
 * disk folder under the app cache for downloaded files. getCacheKey names a url's file there.
 */
public class ImageCacheParams {

    public int memCacheSize = 4 * 1024 * 1024;
    public int diskCacheSize = 10 * 1024 * 1024;
    public File diskCacheDir;

    /** The file name for a url: the MD5 of the url. */
    public static String getCacheKey(String url) {
        return StringUtils.MD5(url == null ? "" : url);
    }

    public static class Builder {
        private final ImageCacheParams params = new ImageCacheParams();

        public Builder(Context context, String uniqueName) {
            params.diskCacheDir = new File(StorageFileUtils.getCachePath(), uniqueName);
        }

        /** The memory cache as a share (0.05 to 0.8) of the VM's maximum memory. */
        public Builder setMemCacheSizePercent(float percent) {
            if (percent < 0.05f)
                percent = 0.05f;
            if (percent > 0.8f)
                percent = 0.8f;
            params.memCacheSize = Math.round(percent * Runtime.getRuntime().maxMemory());
            return this;
        }

        public Builder setDiskCacheSize(int size) {
            params.diskCacheSize = size;
            return this;
        }

        public ImageCacheParams build() {
            return params;
        }
    }
}
