/*
 * Reacts to actions on comment list rows for CommentActivity, several of them driving the shared
 * content input. One callback tags the input with the chosen comment, sets a hint naming the
 * commenter and opens the keyboard. A touch on the list hides the keyboard and resets the tag and
 * hint once the input is empty. The other callbacks pass the comment id to the activity's like and
 * report methods, or show a confirm dialog whose button goes to CommentDeleteClickListener.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.strategy.CommentActivity;
import com.evnenor.travel.app.view.strategy.comment.ListView;

public class CommentItemListener implements ListView.OnCommentActionListener
{
	final CommentActivity activity;
	
	public CommentItemListener(CommentActivity activity)
	{
		this.activity = activity;
	}

	@Override
    public void onPraiseClick(View view, Comment comment)
    {
		// The chosen comment is kept as the input's tag until onTouchEvent clears it.
		CommentActivity.getContentEditText(activity).setTag(comment);
		// The hint text is filled with the commenter's name.
		CommentActivity.getContentEditText(activity).setHint(activity.getString(R.string.strategy_comment_reply, new Object[] { comment.user.name }));
		CommentActivity.getContentEditText(activity).requestFocus();
		UiUtils.showSoftInput(activity, CommentActivity.getContentEditText(activity));
		
    }

	@Override
    public void onReplyClick(View view, Comment comment)
    {
		UiUtils.hideKeyboard(activity);
        
        // The keyboard is hidden first so the dialog does not open over an active input.
        DialogUtils.showAlertDialog(this.activity,
            activity.getString(R.string.strategy_comment_remove_confirm),
            new CommentDeleteClickListener(this, comment));
    }

	@Override
    public void onHeaderClick(View view, Comment entity)
    {
		CommentActivity.likeComment(activity, entity.id);
    }

	@Override
    public void onDeleteClick(View view, Comment entity)
    {
		CommentActivity.reportComment(activity, entity.id);
    }

	@Override
    public void onTouchEvent(MotionEvent event)
    {
		UiUtils.hideKeyboard(activity);
		String content = CommentActivity.getContentEditText(activity).getText().toString();
		// Tag and hint are reset only when the input is empty, so a half-written text keeps its
		// tagged comment.
		if(StringUtils.isEmpty(content)) {
			CommentActivity.getContentEditText(activity).setTag(null);
			CommentActivity.getContentEditText(activity).setHint(R.string.strategy_comment_hint);
		}
    }

}
