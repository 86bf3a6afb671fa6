/*
 * Message handler for the telebook list: what 0 hides the list's overlay view, and every other
 * what value is ignored. Messages run on the looper of the thread that created the handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.evnenor.travel.app.view.telebook.ListView;

public class TelebookListHandler extends Handler{

    final ListView listView;
    public TelebookListHandler(ListView view){
        listView = view;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what){
            case 0:
                listView.overlayView.setVisibility(View.GONE);
                break;
        }
    }
}
