/*
 * Opens WebViewActivity on ServerUrls.directoryRulesPageUrl, passed under the "url" extra, when
 * the bound view in ListActivity is clicked.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.evnenor.travel.activity.WebViewActivity;
import com.evnenor.travel.app.activity.team.ListActivity;

public class ListWebViewClickListener implements View.OnClickListener {

    final ListActivity activity;

    public ListWebViewClickListener(ListActivity activity) {

        this.activity = activity;

    }

    @Override
    public void onClick(View v) {

        Intent i = new Intent(activity, WebViewActivity.class);

        i.putExtra("url", ServerUrls.directoryRulesPageUrl);

        activity.startActivity(i);

    }

}
