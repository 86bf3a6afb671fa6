/*
 * Dials the header user's phone number when it is set, and otherwise shows a toast.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.R;
import com.evnenor.travel.app.view.strategy.his.ListHeader;

public class HeaderTeleClickListener implements View.OnClickListener
{

	final ListHeader header;

	public HeaderTeleClickListener(ListHeader header) {
		this.header = header;
	}

	@Override
	public void onClick(View v)
	{
		if (!StringUtils.isEmpty(ListHeader.getTeleCheckUser(header).tele))
		{
			// 拨打电话
			PhoneDialer.dial(ListHeader.getTeleDialUser(header).tele);
		}
		else
		{
			// An empty tele value gives this toast and no dial.
			ToastUtils.showToastMessage(R.string.userinfo_tele_empty);
		}
	}
}
