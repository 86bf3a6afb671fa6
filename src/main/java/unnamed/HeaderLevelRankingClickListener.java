/*
 * Opens the level ranking screen for the header's user, passing the userid as the id extra. The
 * intent is built from the header's context and launched through the header's starter.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.evnenor.travel.app.activity.user.LevelRankingActivity;
import com.evnenor.travel.app.view.strategy.his.ListHeader;

public class HeaderLevelRankingClickListener implements View.OnClickListener
{

	final ListHeader header;

	public HeaderLevelRankingClickListener(ListHeader header) {
		this.header = header;
	}

	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(ListHeader.getRankingIntentContext(header), LevelRankingActivity.class);
		intent.putExtra("id", ListHeader.getRankingUser(header).userid);
		ListHeader.getRankingStarter(header).startActivity(intent);
	}

}
