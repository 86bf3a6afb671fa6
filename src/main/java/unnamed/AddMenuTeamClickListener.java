/*
 * Click handler for the team button of the index add menu. It starts the team list screen from the
 * stored context, then dismisses the popup holding the button.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.evnenor.travel.app.activity.team.ListActivity;

class AddMenuTeamClickListener implements View.OnClickListener {

    final IndexAddMenu menu;
    final Context context;

    AddMenuTeamClickListener(final IndexAddMenu menu, final Context context) {
        this.menu = menu;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        Intent intent=new Intent(context, ListActivity.class);
        context.startActivity(intent);
        menu.dismiss();
    }

}
