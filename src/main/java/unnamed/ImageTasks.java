package unnamed;

/**
 * One pending image load: what to load (a url, a path or a media id), the size wanted (0 for no
 * limit) and the caller's callback (may be null).
 */
public class ImageTasks {

    public static class ImageRequest {
        public final Object data;
        public final String key;
        public final int width;
        public final int height;
        public final ImageWorkerBase.ImageRequest callback;

        public ImageRequest(Object data, int width, int height, ImageWorkerBase.ImageRequest callback) {
            this.data = data;
            this.key = String.valueOf(data) + "#" + width + "x" + height;
            this.width = width;
            this.height = height;
            this.callback = callback;
        }
    }
}
