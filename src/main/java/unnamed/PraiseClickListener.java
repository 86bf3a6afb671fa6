/*
 * Routes a click on a comment row by the comment's praise flag to one of two listener callbacks.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.view.strategy.comment.ListItem;

public class PraiseClickListener implements View.OnClickListener
{
	final ListItem item;

	public PraiseClickListener(ListItem item)
	{
		this.item = item;
	}

	@Override
	public void onClick(View v)
	{
		// When ispraise is 1 the listener gets onDeleteClick; any other value sends onHeaderClick,
		// and with no listener nothing happens.
		if (item.getData().ispraise == 1)
		{
			if (ListItem.getListener(item) != null)
			{
				ListItem.getListener(item).onDeleteClick(v, item.getData());
			}
		}
		else
		{
			if (ListItem.getListener(item) != null)
			{
				ListItem.getListener(item).onHeaderClick(v, item.getData());
			}
		}
	}

}
