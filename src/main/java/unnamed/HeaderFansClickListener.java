/*
 * Opens the friend screen for the header's user with index 0. The intent is built from the
 * header's context and launched through the header's starter.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.evnenor.travel.app.activity.relation.FriendActivity;
import com.evnenor.travel.app.view.strategy.his.ListHeader;

import java.io.Serializable;

public class HeaderFansClickListener implements View.OnClickListener
{

	final ListHeader header;

	public HeaderFansClickListener(ListHeader header) {
		this.header = header;
	}

	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(ListHeader.getFansIntentContext(header), FriendActivity.class);
		// Index 0 is the only thing that sets this apart from the following click, which sends 1.
		int index = 0;
		intent.putExtra("index", index);
		intent.putExtra("entity", (Serializable)ListHeader.getFansEntity(header));
		ListHeader.getFansStarter(header).startActivity(intent);
	}
}
