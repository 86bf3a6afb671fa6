/*
 * Lazily created single popup with left, centre and right alignment buttons. Each button's
 * listener dismisses the popup, then passes the matching Alignment to the shared TextAlignListener
 * if one is set. Callers get it with getInstance and register a listener before showing it; the
 * last listener set receives later clicks.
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

public class TextAlignMenu extends PopupWindow {
	/**
	 * Lock for getInstance, so concurrent first calls create only one menu.
	 */
	private static final byte[] mLock = new byte[0];
	private static TextAlignMenu instance = null;

	private View root;
	private View btnLeft;
	private View btnCenter;
	private View btnRight;

	/**
	 * Package-private so the three click listeners can read it; when it is null, clicks only
	 * dismiss the popup.
	 */
	TextAlignListener listener;

	private TextAlignMenu(Context context) {
		super(context);
		initializeView(context);
	}
	public static final TextAlignMenu getInstance() {
		synchronized (mLock) {
			if (instance == null) {
				// Uses the application context, so the instance is not tied to any activity.
				instance = new TextAlignMenu(Application.getInstance());
			}
			return instance;
		}
	}
	public void setListener(TextAlignListener value) {
		listener = value;
	}
	protected void initializeView(Context context) {
		root = LayoutInflater.from(context).inflate(R.layout.view_strategy_textalign_menu, null);

		btnLeft = root.findViewById(R.id.imgleft);
		btnLeft.setOnClickListener(new AlignLeftClickListener(this));

		btnCenter = root.findViewById(R.id.imgcenter);
		btnCenter.setOnClickListener(new AlignCenterClickListener(this));

		btnRight = root.findViewById(R.id.imgright);
		btnRight.setOnClickListener(new AlignRightClickListener(this));

		// No animation style is set here, so this popup keeps PopupWindow's default animation.
		setContentView(root);
		setBackgroundDrawable(new ColorDrawable(0));
		setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
	}

	public enum Alignment {
		left,
		center,
		right
	}

	public interface TextAlignListener{
		void onAlignSelected(View sender, Alignment align);
	}
}
