/*
 * Click handler for the strategy button of the index add menu. It starts the strategy add screen
 * from the stored context, then dismisses the popup holding the button.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.evnenor.travel.app.activity.strategy.AddActivity;

class AddMenuStrategyClickListener implements View.OnClickListener {

    final IndexAddMenu menu;
    final Context context;

    AddMenuStrategyClickListener(final IndexAddMenu menu, final Context context) {
        this.menu = menu;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        Intent intent=new Intent(context, AddActivity.class);
        context.startActivity(intent);
        menu.dismiss();
    }

}
