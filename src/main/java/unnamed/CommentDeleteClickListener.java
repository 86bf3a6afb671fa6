package unnamed;

import android.view.View;

/**
 * Runs after the confirm dialog and passes the comment id to loadCommentList.
 */
class CommentDeleteClickListener implements View.OnClickListener {
    final CommentItemListener listener;
    final Comment comment;

    CommentDeleteClickListener(CommentItemListener listener, Comment comment) {
        this.listener = listener;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        listener.activity.loadCommentList(comment.id);
    }

}
