/*
 * Opens SearchActivity from ListActivity with no extras. ListVoiceSearchClickListener makes the
 * same launch with the "voiceinput" flag added.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.evnenor.travel.app.activity.team.ListActivity;
import com.evnenor.travel.app.activity.team.SearchActivity;

public class ListSearchClickListener implements View.OnClickListener {

    final ListActivity activity;

    public ListSearchClickListener(ListActivity activity) {

        this.activity = activity;

    }

    @Override
    public void onClick(View v) {

        Intent i = new Intent(activity, SearchActivity.class);

        activity.startActivity(i);

    }

}
