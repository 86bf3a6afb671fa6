/*
 * Opens the friend screen for the header's user with index 1. The intent is built from the
 * header's context and launched through the header's starter.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.evnenor.travel.app.activity.relation.FriendActivity;
import com.evnenor.travel.app.view.strategy.his.ListHeader;

import java.io.Serializable;

public class HeaderFollowingClickListener implements View.OnClickListener
{

	final ListHeader header;

	public HeaderFollowingClickListener(ListHeader header) {
		this.header = header;
	}

	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(ListHeader.getFollowingIntentContext(header), FriendActivity.class);
		// Index 1 is the only thing that sets this apart from the fans click, which sends 0.
		int index = 1;
		intent.putExtra("index", index);
		intent.putExtra("entity", (Serializable)ListHeader.getFollowingEntity(header));
		ListHeader.getFollowingStarter(header).startActivity(intent);
	}
}
