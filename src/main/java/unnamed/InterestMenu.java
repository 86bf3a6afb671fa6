/*
 * Lazily created single popup with an on button and an off button. Each button's listener
 * dismisses the popup and then calls the shared InterestMenuListener with true or false. Callers
 * get it through getInstance and register a listener with setListener before showing it. The
 * instance is shared, so the last listener set receives every later click.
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

public class InterestMenu extends PopupWindow {
	/**
	 * Monitor for getInstance, so concurrent first calls build only one menu.
	 */
	private static final byte[] mLock = new byte[0];
	private static InterestMenu instance = null;

	private View root;
	private View btnOn;
	private View btnOff;

	/**
	 * Package-private so the click listeners can read it; when it is null, a click only dismisses
	 * the popup.
	 */
	InterestMenuListener listener;

	private InterestMenu(Context context) {
		super(context);
		initializeView(context);
	}
	public static final InterestMenu getInstance() {
		synchronized (mLock) {
			if (instance == null) {
				// Built on the application context, so the one instance is not bound to any
				// activity.
				instance = new InterestMenu(Application.getInstance());
			}
			return instance;
		}
	}
	public void setListener(InterestMenuListener value) {
		listener = value;
	}
	protected void initializeView(Context context) {
		root = LayoutInflater.from(context).inflate(R.layout.view_interest_menu, null);

		btnOn = root.findViewById(R.id.btnon);
		btnOn.setOnClickListener(new InterestOnClickListener(this));

		btnOff = root.findViewById(R.id.btnoff);
		btnOff.setOnClickListener(new InterestOffClickListener(this));

		setContentView(root);
		setAnimationStyle(R.style.InterestMenu);
		setBackgroundDrawable(new ColorDrawable(0));
		setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// Focusable so the popup receives key events such as back while it is shown.
		setFocusable(true);
	}


	public interface InterestMenuListener{
		void onSelected(View sender, boolean on);
	}
}
