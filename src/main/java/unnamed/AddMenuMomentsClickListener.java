/*
 * Click handler for the moments button of the index add menu. It starts the moments screen from
 * the stored context, then dismisses the popup that owns the button.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.evnenor.travel.app.activity.strategy.MomentsActivity;

class AddMenuMomentsClickListener implements View.OnClickListener {

    final IndexAddMenu menu;
    final Context context;

    AddMenuMomentsClickListener(final IndexAddMenu menu, final Context context) {
        this.menu = menu;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        Intent intent=new Intent(context, MomentsActivity.class);
        context.startActivity(intent);
        menu.dismiss();
    }

}
