package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.evnenor.travel.app.view.strategy.comment.ListView;

/**
 * Relays each comment action from the list's rows to the listener registered on the comment
 * ListView. Each of the five callbacks looks the listener up at call time and drops the event when
 * none is set. So the outer listener can be attached or cleared after the rows exist.
 */
public class CommentEventForwarder implements ListView.OnCommentActionListener
{
	final ListView view;

	public CommentEventForwarder(ListView view)
	{
		this.view = view;
	}

	@Override
	public void onPraiseClick(View v, Comment info)
	{
		if (ListView.getListener(view) != null)
		{
			ListView.getListener(view).onPraiseClick(v, info);
		}
	}

	@Override
	public void onReplyClick(View v, Comment info)
	{
		if (ListView.getListener(view) != null)
		{
			ListView.getListener(view).onReplyClick(v, info);
		}
	}

	@Override
	public void onHeaderClick(View v, Comment info)
	{
		if (ListView.getListener(view) != null)
		{
			ListView.getListener(view).onHeaderClick(v, info);
		}
	}

	@Override
	public void onDeleteClick(View v, Comment info)
	{
		if (ListView.getListener(view) != null)
		{
			ListView.getListener(view).onDeleteClick(v, info);
		}
	}

	@Override
	public void onTouchEvent(MotionEvent e)
	{
		// Touch events take the same path, so the outer listener also sees touches on the list.
		if (ListView.getListener(view) != null)
		{
			ListView.getListener(view).onTouchEvent(e);
		}
	}
}
