package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.evnenor.travel.Application;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Loads images by url for the image views: http(s) urls are downloaded once into the disk cache
 * folder (named by ImageCacheParams.getCacheKey) and decoded from there; paths, file: and
 * content: uris are decoded directly.
 */
public class ImageLoader extends ImageWorker {

    private static final byte[] lock = new byte[0];
    private static ImageLoader instance;

    private ImageLoader(Context context) {
        super(context);
        ImageCacheParams.Builder builder = new ImageCacheParams.Builder(context, "images");
        builder.setMemCacheSizePercent(0.15f);
        builder.setDiskCacheSize(30 * 1024 * 1024);
        initCache(builder);
    }

    public static ImageLoader getInstance() {
        synchronized (lock) {
            if (instance == null)
                instance = new ImageLoader(Application.getInstance());
            return instance;
        }
    }

    /**
     * Shows the image at url in the view, sampled to width x height (0 for no limit). fromWeb is
     * kept for the callers' distinction between their local and web loads; both fetch the same way.
     */
    public void loadImage(ImageView view, String url, int width, int height, boolean fromWeb,
                          ImageWorkerBase.ImageRequest callback) {
        if (StringUtils.isEmpty(url))
            return;
        load(view, url, width, height, 0, 0, false, callback);
    }

    @Override
    protected Bitmap loadThumbnail(Object data, ImageTasks.ImageRequest request) {
        String url = String.valueOf(data);
        int w = request.width > 0 ? request.width : -1;
        int h = request.height > 0 ? request.height : -1;
        if (url.startsWith("http://") || url.startsWith("https://")) {
            File file = download(url);
            return file == null ? null : BitmapUtil.decodeFile(getContext(), file.getAbsolutePath(), w, h);
        }
        return BitmapUtil.decodeFile(getContext(), url, w, h);
    }

    private File download(String url) {
        File dir = cacheParams.diskCacheDir;
        if (!dir.exists())
            dir.mkdirs();
        File file = new File(dir, ImageCacheParams.getCacheKey(url));
        if (file.isFile() && file.length() > 0)
            return file;
        File tmp = new File(dir, file.getName() + "." + Thread.currentThread().getId() + ".tmp");
        HttpURLConnection conn = null;
        InputStream in = null;
        FileOutputStream out = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(20000);
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
                return null;
            in = conn.getInputStream();
            out = new FileOutputStream(tmp);
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0)
                out.write(buf, 0, n);
            out.close();
            out = null;
            return tmp.renameTo(file) ? file : null;
        } catch (Exception e) {
            Logger.e("ImageLoader", e.toString());
            return null;
        } finally {
            StorageFileUtils.closeQuietly(in);
            StorageFileUtils.closeQuietly(out);
            if (conn != null)
                conn.disconnect();
            tmp.delete();
        }
    }
}
