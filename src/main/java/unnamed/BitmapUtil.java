package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.media.ExifInterface;
import android.net.Uri;

import com.evnenor.travel.Application;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * Bitmap decoding (sampled down to a size, turned upright by the EXIF orientation), saving and
 * compressing to JPEG/PNG files, and simple transforms (resize, round corners, circle).
 * A size of -1 (or 0) means no limit.
 */
public class BitmapUtil {

    // ---------------------------------------------------------------- decoding

    /** Decodes a file path at full size; null when missing or undecodable. */
    public static Bitmap loadBitmap(Context context, String path) {
        return decodeFile(context, path, -1, -1);
    }

    public static Bitmap loadBitmap(Context context, Uri uri, float maxWidth, float maxHeight) {
        return decodeBitmap(context, uri, maxWidth, maxHeight);
    }

    public static Bitmap decodeFile(Context context, String path, float maxWidth, float maxHeight) {
        if (StringUtils.isEmpty(path))
            return null;
        if (path.startsWith("content:") || path.startsWith("file:"))
            return decodeBitmap(context, Uri.parse(path), maxWidth, maxHeight);
        File f = new File(path);
        if (!f.isFile())
            return null;
        return decodeBitmap(context, Uri.fromFile(f), maxWidth, maxHeight);
    }

    /** Decodes a content: or file: Uri, sampled so it is not much larger than the limits. */
    public static Bitmap decodeBitmap(Context context, Uri uri, float maxWidth, float maxHeight) {
        if (uri == null)
            return null;
        if (context == null)
            context = Application.getInstance();
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            decode(context, uri, bounds);
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0)
                return null;

            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inSampleSize = sampleSize(bounds.outWidth, bounds.outHeight, maxWidth, maxHeight);
            Bitmap bitmap = decode(context, uri, opts);
            if (bitmap == null)
                return null;
            return rotate(bitmap, readOrientation(uri));
        } catch (OutOfMemoryError e) {
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    private static Bitmap decode(Context context, Uri uri, BitmapFactory.Options opts) throws Exception {
        if ("file".equals(uri.getScheme()) || uri.getScheme() == null) {
            return BitmapFactory.decodeFile(uri.getPath(), opts);
        }
        ContentResolver cr = context.getContentResolver();
        InputStream in = cr.openInputStream(uri);
        try {
            return BitmapFactory.decodeStream(in, null, opts);
        } finally {
            StorageFileUtils.closeQuietly(in);
        }
    }

    private static int sampleSize(int width, int height, float maxWidth, float maxHeight) {
        int sample = 1;
        if (maxWidth > 0 && maxHeight > 0) {
            while (width / (sample * 2) >= maxWidth && height / (sample * 2) >= maxHeight)
                sample *= 2;
        } else if (maxWidth > 0) {
            while (width / (sample * 2) >= maxWidth)
                sample *= 2;
        } else if (maxHeight > 0) {
            while (height / (sample * 2) >= maxHeight)
                sample *= 2;
        }
        return sample;
    }

    private static int readOrientation(Uri uri) {
        if (!"file".equals(uri.getScheme()) && uri.getScheme() != null)
            return 0;
        try {
            ExifInterface exif = new ExifInterface(uri.getPath());
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (Exception e) {
            return 0;
        }
    }

    private static Bitmap rotate(Bitmap bitmap, int degrees) {
        if (degrees == 0 || bitmap == null)
            return bitmap;
        Matrix m = new Matrix();
        m.postRotate(degrees);
        Bitmap r = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
        if (r != bitmap)
            bitmap.recycle();
        return r;
    }

    // ---------------------------------------------------------------- saving

    /** Saves as JPEG (PNG when the name ends with .png) into dir/name; false when it fails. */
    public static boolean saveBitmap(Bitmap bitmap, String dir, String name) {
        if (bitmap == null || bitmap.isRecycled() || StringUtils.isEmpty(dir) || StringUtils.isEmpty(name))
            return false;
        File folder = new File(dir);
        if (!folder.exists())
            folder.mkdirs();
        File file = new File(folder, name);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            Bitmap.CompressFormat format = name.toLowerCase().endsWith(".png")
                    ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
            boolean ok = bitmap.compress(format, 90, out);
            out.flush();
            return ok;
        } catch (Exception e) {
            return false;
        } finally {
            StorageFileUtils.closeQuietly(out);
        }
    }

    /** Saves as JPEG no larger than maxSize bytes (lowering the quality); the file Uri or null. */
    public static Uri saveBitmap(Bitmap bitmap, int maxSize, String dir, String name) {
        return compressBitmap(bitmap, maxSize, dir, name);
    }

    /** JPEG no larger than maxSize bytes (quality lowered step by step); the file Uri or null. */
    public static Uri compressBitmap(Bitmap bitmap, int maxSize, String dir, String name) {
        if (bitmap == null || bitmap.isRecycled() || StringUtils.isEmpty(dir) || StringUtils.isEmpty(name))
            return null;
        int quality = 95;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        while (maxSize > 0 && bytes.size() > maxSize && quality > 10) {
            quality -= 10;
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        }
        File folder = new File(dir);
        if (!folder.exists())
            folder.mkdirs();
        File file = new File(folder, name);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bytes.writeTo(out);
            out.flush();
            return Uri.fromFile(file);
        } catch (Exception e) {
            return null;
        } finally {
            StorageFileUtils.closeQuietly(out);
        }
    }

    /** Tells the media scanner about a new picture so it shows in the gallery. */
    public static void notifyMediaScanner(String path) {
        if (StringUtils.isEmpty(path))
            return;
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path)));
        Application.getInstance().sendBroadcast(intent);
    }

    // ---------------------------------------------------------------- transforms

    public static Bitmap resize(Bitmap bitmap, float width, float height) {
        int w = Math.round(width), h = Math.round(height);
        if (bitmap == null || w <= 0 || h <= 0)
            return bitmap;
        return Bitmap.createScaledBitmap(bitmap, w, h, true);
    }

    public static Bitmap copy(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled())
            return null;
        Bitmap.Config config = bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888;
        return bitmap.copy(config, true);
    }

    public static Bitmap copyBitmap(Bitmap bitmap) {
        return copy(bitmap);
    }

    /** The bitmap with its corners rounded by radius pixels (a new bitmap). */
    public static Bitmap toRoundCorner(Bitmap bitmap, float radius) {
        if (bitmap == null || radius <= 0)
            return bitmap;
        Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), radius, radius, paint);
        return out;
    }

    /** The centre square of the bitmap cut to a circle (a new bitmap). */
    public static Bitmap toCircle(Bitmap bitmap) {
        if (bitmap == null)
            return null;
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix m = new Matrix();
        m.setTranslate(-(bitmap.getWidth() - size) / 2f, -(bitmap.getHeight() - size) / 2f);
        shader.setLocalMatrix(m);
        paint.setShader(shader);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return out;
    }
}
