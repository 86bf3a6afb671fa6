package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.evnenor.travel.Application;

import java.io.File;

/**
 * Hands a phone number, SMS or file to the system apps (dialer, messaging, player).
 */
public class PhoneDialer {

    /** Opens the dialer with the number filled in; the user confirms the call there. */
    public static void dial(String phone) {
        if (StringUtils.isEmpty(phone))
            return;
        start(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone.trim())));
    }

    /** Calls a number from a map marker: the dialer with the number filled in. */
    public static void call(String phone) {
        dial(phone);
    }

    /** Opens the messaging app with the receiver and the text filled in. */
    public static void sendSms(String phone, String text) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + (phone == null ? "" : phone.trim())));
        intent.putExtra("sms_body", text == null ? "" : text);
        start(intent);
    }

    /** Opens a local file (e.g. a video) in the app registered for its type. */
    public static void openFile(String path) {
        if (StringUtils.isEmpty(path))
            return;
        File file = new File(path);
        String ext = MimeTypeMap.getFileExtensionFromUrl(file.getName());
        String type = ext == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase());
        if (type == null)
            type = "*/*";
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), type);
        start(intent);
    }

    private static void start(Intent intent) {
        Context context = Application.getInstance();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (RuntimeException e) {
            // No app handles it (ActivityNotFoundException) or the file Uri is refused.
            Logger.e("PhoneDialer", e);
        }
    }
}
