package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.webkit.MimeTypeMap;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Network helpers of the request tasks: connectivity checks, opening connections and the MIME type
 * of an uploaded file.
 */
public class MimeTypes {

    public static boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null)
                return true;
            NetworkInfo info = cm.getActiveNetworkInfo();
            return info != null && info.isConnected();
        } catch (Exception e) {
            return true;
        }
    }

    /** A 2G mobile connection (GPRS, EDGE, CDMA, 1xRTT, iDEN). */
    public static boolean isSlowNetwork(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            if (info == null || info.getType() != ConnectivityManager.TYPE_MOBILE)
                return false;
            switch (info.getSubtype()) {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    return true;
                default:
                    return false;
            }
        } catch (Exception e) {
            return false;
        }
    }

    public static HttpURLConnection createConnection(String url) throws IOException {
        return createConnection(url, false);
    }

    /**
     * Opens (without connecting) an HTTP connection with the default timeouts; a binary response
     * asks the server not to compress it.
     */
    public static HttpURLConnection createConnection(String url, boolean bytesResponse) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(15 * 1000);
        conn.setReadTimeout(20 * 1000);
        conn.setDoInput(true);
        conn.setInstanceFollowRedirects(true);
        if (bytesResponse)
            conn.setRequestProperty("Accept-Encoding", "identity");
        return conn;
    }

    /** The MIME type from the file name's extension; application/octet-stream when unknown. */
    public static String getMimeType(String fileName) {
        String type = null;
        if (fileName != null) {
            int dot = fileName.lastIndexOf('.');
            if (dot >= 0 && dot < fileName.length() - 1) {
                String ext = fileName.substring(dot + 1).toLowerCase();
                type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
                if (type == null) {
                    if (ext.equals("jpg") || ext.equals("jpeg"))
                        type = "image/jpeg";
                    else if (ext.equals("png"))
                        type = "image/png";
                    else if (ext.equals("mp4"))
                        type = "video/mp4";
                    else if (ext.equals("mp3"))
                        type = "audio/mpeg";
                }
            }
        }
        return type != null ? type : "application/octet-stream";
    }
}
