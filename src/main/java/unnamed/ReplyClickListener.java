/*
 * Comment row click that reports a reply click with the row's comment, and does nothing when no
 * listener is set.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.view.strategy.comment.ListItem;

public class ReplyClickListener implements View.OnClickListener
{

	final ListItem item;

	public ReplyClickListener(ListItem item)
	{
		this.item = item;
	}

	@Override
	public void onClick(View v)
	{
		if (ListItem.getListener(item) != null)
		{
			ListItem.getListener(item).onReplyClick(v, item.getData());
		}
	}

}
