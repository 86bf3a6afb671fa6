package unnamed;

import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Small media helpers of the video and review screens.
 */
public class MediaUtils {

    /**
     * Length of the video or audio file behind a file URI, in milliseconds; 0 when it cannot be
     * read.
     */
    public static long getUriDuration(Uri uri) {
        if (uri == null || uri.getPath() == null) {
            return 0;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(uri.getPath());
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return value != null ? Long.parseLong(value) : 0;
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                // already released
            }
        }
    }

    /**
     * Whether a media slot still holds a local picture or video (a file path or a file/content
     * URI), i.e. one the publish steps must upload; an uploaded http(s) URL or an empty slot is
     * not.
     */
    public static boolean hasPath(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        String p = path.trim().toLowerCase();
        return !p.startsWith("http://") && !p.startsWith("https://");
    }
}
