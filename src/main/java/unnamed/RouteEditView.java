/*
 * Edits a journal's route: start point, waypoints and end point. onApplyData fills the address
 * texts and rebuilds the waypoint rows; taps on start and end open the change screen with request
 * codes 1007 and 1008, and the add icon appends a waypoint. Events from the waypoint rows reach
 * the outer listener through one shared forwarder.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnenor.travel.R;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.layoutview.MRelativeLayout;

public class RouteEditView extends MRelativeLayout<Journal> {
	
	@ViewInject
	private TextView tvstartpoint;
	@ViewInject
	private LinearLayout llpasspoint;
	@ViewInject
	private ImageView imgrouteadd;
	@ViewInject
	private TextView tvendpoint;
	
	/**
	 * Outer listener, read by the forwarder on each event; package-visible for that reason.
	 */
	PassPointView.PassPointListener listener;
	
	/**
	 * One forwarder instance serves every row.
	 */
	private PassPointView.PassPointListener passPointListener = new PassPointListenerForwarder(this);	

	public RouteEditView(Context context) {
		super(context);
	}
	
	public void setListener(PassPointView.PassPointListener listener) {
		this.listener = listener;
	}
	
	public void refreshStartPoint() {
		// Requires data.from to be non-null, as refreshEndPoint requires data.to.
		tvstartpoint.setText(data.from.addr);
	}
	
	public void refreshEndPoint() {
		tvendpoint.setText(data.to.addr);
	}
	
	public void refreshPassPoints() {
		// Rows are reused, never removed: with 2 rows and 3 waypoints the two rows are refilled
		// and a third is added; with 1 waypoint afterwards, rows 2 and 3 are hidden.
		if (data.pass != null) {
			for (int i = 0; i < data.pass.size(); i++) {
				PassPointView passPointView;
				if (i < llpasspoint.getChildCount()) {
					// Assumes llpasspoint holds only PassPointView children.
					passPointView = (PassPointView)llpasspoint.getChildAt(i);
				} else {
					passPointView = new PassPointView(mContext);
					llpasspoint.addView(passPointView);
				}
				
				passPointView.setVisibility(View.VISIBLE);
				passPointView.setListener(passPointListener);
				passPointView.onResult(data.pass.get(i));
			}
			
			for (int i = data.pass.size(); i < llpasspoint.getChildCount(); i++) {
				View passPointView = llpasspoint.getChildAt(i);
				passPointView.setVisibility(View.GONE);
			}
		} else {
			for (int i = 0; i < llpasspoint.getChildCount(); i++) {
				View passPointView = llpasspoint.getChildAt(i);
				passPointView.setVisibility(View.GONE);
			}
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.view_strategy_publish_sepoint;
	}
	
	@Override
	protected void onApplyData() {
		refreshStartPoint();
		refreshEndPoint();
		refreshPassPoints();
	}
	
	@Override
	protected void onBindListener() {
		super.onBindListener();

		tvstartpoint.setOnClickListener(new StartPointChangeClickListener(this));
		imgrouteadd.setOnClickListener(new AddPassPointClickListener(this));
		tvendpoint.setOnClickListener(new EndPointChangeClickListener(this));
	}
}
