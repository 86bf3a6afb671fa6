/*
 * Click handler that forwards to DetailActivity.callOpenComment for the DetailActivity given at
 * construction; it holds no other state.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.strategy.DetailActivity;

public class CommentClickListener implements View.OnClickListener {
	final DetailActivity activity;
	public CommentClickListener(DetailActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View view) { 
		DetailActivity.callOpenComment(activity);
	}

}
