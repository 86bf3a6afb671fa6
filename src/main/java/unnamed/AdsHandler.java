/*
 * Handler that advances an ads pager one page per message; it acts only on what 0 and ignores
 * every other message.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.evnenor.travel.app.view.strategy.index.AdsView;

public class AdsHandler extends Handler
{

	final AdsView view;

	public AdsHandler(AdsView view)
	{
		this.view = view;
	}

	@Override
	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
		case 0:
			// Advance to the next page, wrapping around to the first
			int current = AdsView.getPager(view).getCurrentItem() + 1;
			// Past the last item the index wraps to 0. With 3 items, page 2 becomes 3, which is at
			// least 3, so it goes to 0.
			if (current >= AdsView.getItemsSource(view).size())
			{
				current = 0;
			}
			AdsView.getPager(view).setCurrentItem(current, true);
			break;
		default:
			break;
		}
	}
}
