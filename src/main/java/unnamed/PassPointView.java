/*
 * One waypoint row in the route editor: shows the waypoint's address and turns taps on the text
 * and on the remove icon into click and remove events for its listener.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnenor.travel.R;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.layoutview.MRelativeLayout;

public class PassPointView extends MRelativeLayout<Journal.Waypoint> {
	
	@ViewInject
	private ImageView imgrouteremove;
	@ViewInject
	private TextView  tvpasspoint;
	
	/**
	 * Package-visible so the two click listeners can read it; while null, taps are ignored.
	 */
	PassPointListener listener;

	public PassPointView(Context context) {
		super(context);
	}
	
	public void setListener(PassPointListener listener) {
		this.listener = listener;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.view_strategy_publish_pass;
	}
	
	@Override
	protected void onApplyData() {
		tvpasspoint.setText(data.addr);
	}
	
	@Override
	protected void onBindListener() {
		super.onBindListener();

		imgrouteremove.setOnClickListener(new PassPointRemoveClickListener(this));
		tvpasspoint.setOnClickListener(new PassPointClickListener(this));
	}

	/**
	 * Callback pair for a waypoint row; RouteEditView sets one shared forwarder on every row it
	 * shows.
	 */
	public interface PassPointListener {
		public void onPassPointClick(View v, Journal.Waypoint item);
		public void onPassPointRemove(View v, Journal.Waypoint item);

	}
}
