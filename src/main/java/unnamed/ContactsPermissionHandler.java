/*
 * Handler callback that shows a short toast when it receives message 1, saying the contacts can't
 * be read. The toast text is chosen by the device's OS language. It returns false, so the
 * Handler's own handleMessage still runs after this one.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.mob.tools.utils.DeviceHelper;

class ContactsPermissionHandler implements Handler.Callback {

    final ContactsHelper helper;

    ContactsPermissionHandler(ContactsHelper helper){
        this.helper = helper;
    }

    @Override
    public boolean handleMessage(final Message msg){
        if (msg.what == 1) {
            String language = DeviceHelper.getInstance(helper.context).getOSLanguage();
            String buf;
            // Language "zh" gets the built-in character string; every other language, including
            // null, gets the English text.
            if ("zh".equals(language)) buf = String.valueOf(new char[] { '\u5e94', '\u7528', '\u65e0', '\u6743', '\u9650', '\u8bfb', '\u53d6', '\u901a', '\u8baf', '\u5f55' });
            else buf = "no permission to read contacts";
            Toast.makeText(helper.context, buf, Toast.LENGTH_SHORT).show();
        }
        return false;
    }
}
