/*
 * Confirm-button handler that CommentItemListener creates for one comment; on click it passes that
 * comment's id to CommentActivity.loadCommentList.
 */
package unnamed;

import com.evnenor.travel.app.activity.strategy.CommentActivity;
import android.view.View;

class CommentDeleteClickListener implements View.OnClickListener {
    /**
     * Holds the outer listener only to reach its activity.
     */
    final CommentItemListener listener;
    final Comment comment;

    CommentDeleteClickListener(CommentItemListener listener, Comment comment) {
        this.listener = listener;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        CommentActivity.loadCommentList(listener.activity, comment.id);
    }

}
