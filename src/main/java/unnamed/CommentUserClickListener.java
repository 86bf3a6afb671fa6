/*
 * Opens the profile screen of the user who wrote the tapped comment, sending the comment's user
 * object as the "entity" extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.evnenor.travel.app.activity.user.HisInfoActivity;
import com.evnenor.travel.app.view.strategy.comment.ListItem;

public class CommentUserClickListener implements View.OnClickListener {

	final ListItem item;

	public CommentUserClickListener(ListItem item) {
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(item.getContext(), HisInfoActivity.class);
		// The row's data must be a Comment; its user field is passed as-is.
		intent.putExtra("entity", ((Comment) item.getData()).user);
		item.getContext().startActivity(intent);
	}

}
