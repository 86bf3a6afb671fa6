/*
 * Opens DetailActivity for a list row, passing the row data as the Serializable "entity" extra.
 * The intent is built from one ListItem context accessor and started from another.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.evnenor.travel.app.activity.team.DetailActivity;
import com.evnenor.travel.app.view.team.my.ListItem;

import java.io.Serializable;

public class MyTeamDetailClickListener implements View.OnClickListener {

	final ListItem item;

	public MyTeamDetailClickListener(ListItem listItem) {
		this.item = listItem;
	}

	@Override
	public void onClick(View view) {

		Intent intent = new Intent(ListItem.getHostContext(item), DetailActivity.class);
		intent.putExtra("entity", (Serializable)ListItem.getDataForLogo(item));
		ListItem.getParentContext(item).startActivity(intent);
	}

}
