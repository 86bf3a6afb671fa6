/*
 * Broadcast receiver that refreshes the strategy view's lists after a login broadcast. Each of the
 * three lists is null-checked and refreshed separately, so a list that does not exist yet is
 * skipped while the others still refresh. Intents with any other action are ignored.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evnenor.travel.app.view.index.IndexView;

public class LoginReceiver extends BroadcastReceiver {

    final IndexView.StrategyView tabs;
    public LoginReceiver(final IndexView.StrategyView tabs) {
        this.tabs = tabs;
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        if ("com.evnenor.travel.ACTION_LOGIN".contentEquals(intent.getAction())){
            if (IndexView.StrategyView.getFirstList(tabs) != null) {
                IndexView.StrategyView.getFirstList(tabs).refresh();
            }
            if (IndexView.StrategyView.getSecondList(tabs) != null) {
                IndexView.StrategyView.getSecondList(tabs).refresh();
            }
            if (IndexView.StrategyView.getThirdList(tabs) != null) {
                IndexView.StrategyView.getThirdList(tabs).refresh();
            }
        }
    }
}
