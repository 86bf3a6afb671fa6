/*
 * Handler for MainActivity messages: a message whose what is 1 triggers MainActivity.loadDataOf,
 * and every other value is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.evnenor.travel.app.activity.MainActivity;

public class MainHandler extends Handler {

    final MainActivity activity;

    public MainHandler(MainActivity activity)
    {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                MainActivity.loadDataOf(this.activity);
                break;
        }
    }
}
