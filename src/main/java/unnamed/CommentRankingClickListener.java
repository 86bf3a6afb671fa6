/*
 * Opens the level ranking screen for the author of the tapped comment, passing that user's id
 * under the "id" extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.evnenor.travel.app.activity.user.LevelRankingActivity;
import com.evnenor.travel.app.view.strategy.comment.ListItem;

public class CommentRankingClickListener implements View.OnClickListener {

	final ListItem item;

	public CommentRankingClickListener(ListItem item) {
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(item.getContext(), LevelRankingActivity.class);
		// The row's data must be a Comment whose user is set.
		intent.putExtra("id", ((Comment) item.getData()).user.userid);
		item.getContext().startActivity(intent);
	}

}
