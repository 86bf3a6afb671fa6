/*
 * Click handler for the popup's strategy button: starts AddActivity for result with request code
 * 1005 from the given context, which must be an Activity or the cast throws, then dismisses the
 * popup.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.evnenor.travel.app.activity.strategy.AddActivity;

class StrategyButtonClickListener implements View.OnClickListener {
    final AddMenuPopup2 menu;
    final Context context;
    StrategyButtonClickListener(AddMenuPopup2 menu, Context context ){
        this.menu = menu;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        Activity act = (Activity) context;
        Intent intent = new Intent(act, AddActivity.class);
        act.startActivityForResult(intent, 1005);
        menu.dismiss();
    }
}
