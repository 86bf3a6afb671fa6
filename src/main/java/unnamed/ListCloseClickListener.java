/*
 * Finishes ListActivity when the bound view is clicked, doing nothing else.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.team.ListActivity;

public class ListCloseClickListener implements View.OnClickListener {

    final ListActivity activity;

    public ListCloseClickListener(ListActivity activity) {

        this.activity = activity;

    }

    @Override
    public void onClick(View v) {

        activity.finish();

    }

}
