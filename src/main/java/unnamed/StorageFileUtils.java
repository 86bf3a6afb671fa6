package unnamed;

import android.content.Context;
import android.os.Environment;

import com.evnenor.travel.Application;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The app's cache folder (external cache when mounted, else internal) and small text-file helpers
 * used by the cached API requests.
 */
public class StorageFileUtils {

    /** The cache folder, without a trailing separator; created when missing. */
    public static String getCachePath() {
        Context context = Application.getInstance();
        File dir = null;
        try {
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
                dir = context.getExternalCacheDir();
        } catch (Exception e) {
            dir = null;
        }
        if (dir == null)
            dir = context.getCacheDir();
        if (!dir.exists())
            dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /** The length of a file in bytes, or 0 when it does not exist. */
    public static long getFileLength(String path) {
        if (StringUtils.isEmpty(path))
            return 0;
        File f = new File(path);
        return f.isFile() ? f.length() : 0;
    }

    /** The byte length of a content: or file: Uri's data, or 0 when it cannot be read. */
    public static long getUriLength(Context context, android.net.Uri uri) {
        if (uri == null)
            return 0;
        if ("file".equals(uri.getScheme()) || uri.getScheme() == null)
            return getFileLength(uri.getPath());
        android.content.res.AssetFileDescriptor fd = null;
        try {
            fd = context.getContentResolver().openAssetFileDescriptor(uri, "r");
            long len = fd == null ? 0 : fd.getLength();
            if (len >= 0)
                return len;
        } catch (Exception e) {
            // fall through to counting
        } finally {
            closeQuietly(fd);
        }
        InputStream in = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            long n = 0;
            byte[] buf = new byte[8192];
            int r;
            while (in != null && (r = in.read(buf)) > 0)
                n += r;
            return n;
        } catch (Exception e) {
            return 0;
        } finally {
            closeQuietly(in);
        }
    }

    /** Deletes a file (or a folder with its content); true when nothing is left. */
    public static boolean deleteFile(Context context, String path) {
        if (StringUtils.isEmpty(path))
            return true;
        return delete(new File(path));
    }

    private static boolean delete(File f) {
        if (f.isDirectory()) {
            File[] children = f.listFiles();
            if (children != null)
                for (File c : children)
                    delete(c);
        }
        return !f.exists() || f.delete();
    }

    /** Reads a UTF-8 text file; null when it is missing or unreadable. */
    public static String readText(String path) {
        if (StringUtils.isEmpty(path))
            return null;
        File f = new File(path);
        if (!f.isFile())
            return null;
        InputStream in = null;
        try {
            in = new FileInputStream(f);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0)
                out.write(buf, 0, n);
            return out.toString("UTF-8");
        } catch (Exception e) {
            return null;
        } finally {
            closeQuietly(in);
        }
    }

    /** Writes a UTF-8 text file, creating its folder; false when it fails. */
    public static boolean saveText(String text, String path) {
        if (StringUtils.isEmpty(path))
            return false;
        File f = new File(path);
        File parent = f.getParentFile();
        if (parent != null && !parent.exists())
            parent.mkdirs();
        OutputStream out = null;
        try {
            out = new FileOutputStream(f);
            out.write((text == null ? "" : text).getBytes("UTF-8"));
            out.flush();
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            closeQuietly(out);
        }
    }

    static void closeQuietly(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (Exception e) {
                // ignored
            }
        }
    }
}
