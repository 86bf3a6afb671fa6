/*
 * Hides the city list's overlay view when it handles a message whose what is 0. Every other what
 * value is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.evnenor.travel.app.view.city.ListView;

public class CityListHandler extends Handler {

    final ListView listView;

    public CityListHandler(ListView listView){
        this.listView=listView;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0: {
                listView.overlayView.setVisibility(View.GONE);
            }
        }
    }
}
