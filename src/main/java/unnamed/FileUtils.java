package unnamed;

/**
 * File helpers of the video screens; the cache folder is StorageFileUtils'.
 */
public class FileUtils {

    public static String getCachePath() {
        return StorageFileUtils.getCachePath();
    }
}
