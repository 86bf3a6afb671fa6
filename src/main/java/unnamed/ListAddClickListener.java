/*
 * Starts AddActivity from ListActivity through its static launchForResult helper, using request
 * code 1005, which comes back to ListActivity with AddActivity's result.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.team.AddActivity;
import com.evnenor.travel.app.activity.team.ListActivity;

public class ListAddClickListener implements View.OnClickListener {

    final ListActivity activity;

    public ListAddClickListener(ListActivity activity) {

        this.activity = activity;

    }

    @Override
    public void onClick(View v) {

        ListActivity.launchForResult(activity, AddActivity.class, 1005);

    }

}
