/*
 * Comment row click that reports the row's comment to the row listener as a praise click, and does
 * nothing when no listener is set.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.view.strategy.comment.ListItem;

public class CommentItemClickListener implements View.OnClickListener
{
	final ListItem item;

	public CommentItemClickListener(ListItem item)
	{
		this.item = item;
	}

	@Override
	public void onClick(View v)
	{
		if (ListItem.getListener(item) != null)
		{
			ListItem.getListener(item).onPraiseClick(v, item.getData());
		}
	}
}
