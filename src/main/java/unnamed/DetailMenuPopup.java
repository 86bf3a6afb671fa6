/*
 * Holds one app-wide menu popup with a user button and an impeach button, created lazily with the
 * application context. Each button's listener dismisses the popup and then calls the matching
 * DetailMenuListener method, so setListener must run before showing it, and the last listener set
 * receives every click.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.evnenor.travel.Application;
import com.evnenor.travel.R;

public class DetailMenuPopup extends PopupWindow {
	/**
	 * Monitor object for the lazy creation in getInstance.
	 */
	private static final byte[] mLock = new byte[0];
	private static DetailMenuPopup instance = null;

	private View root;

	private View userButton;
	private View impeachButton;

	/**
	 * Read directly by DetailUserClickListener and DetailImpeachClickListener; null means a tap
	 * only closes the menu.
	 */
	DetailMenuPopup.DetailMenuListener listener;

	private DetailMenuPopup(Context context) {
		super(context);
		initializeView(context);
	}

	public static final DetailMenuPopup getInstance() {
		synchronized (mLock) {
			if (DetailMenuPopup.instance == null) {
				DetailMenuPopup.instance = new DetailMenuPopup(
						Application.getInstance());
			}
			return DetailMenuPopup.instance;
		}
	}

	public void setListener(DetailMenuPopup.DetailMenuListener l) {
		this.listener = l;
	}

	protected void initializeView(final Context context) {
		this.root = LayoutInflater.from(context).inflate(
				R.layout.view_strategy_detail_menu, null);

		this.userButton = this.root.findViewById(R.id.btnuser);
		this.userButton.setOnClickListener(new DetailUserClickListener(this));

		this.impeachButton = this.root.findViewById(R.id.btnimpeach);
		this.impeachButton
				.setOnClickListener(new DetailImpeachClickListener(this));

		setContentView(root);
		setAnimationStyle(R.style.StrategyDetailMenu);
		// Color 0 is fully transparent; the inflated layout supplies all visible styling.
		setBackgroundDrawable(new ColorDrawable(0));
		setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
	}

	public static interface DetailMenuListener {
		public void onUserClick(View sender);

		public void onImpeachClick(View sender);
	}

}
