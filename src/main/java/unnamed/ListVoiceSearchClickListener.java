/*
 * Opens SearchActivity with the "voiceinput" extra set to true. Apart from that flag it matches
 * ListSearchClickListener, so the extra is the only thing telling the two launches apart.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.evnenor.travel.app.activity.team.ListActivity;
import com.evnenor.travel.app.activity.team.SearchActivity;

public class ListVoiceSearchClickListener implements View.OnClickListener {

    final ListActivity activity;

    public ListVoiceSearchClickListener(ListActivity activity) {

        this.activity = activity;

    }

    @Override
    public void onClick(View v) {

        Intent i = new Intent(activity, SearchActivity.class);

        i.putExtra("voiceinput", true);

        activity.startActivity(i);

    }

}
