/*
 * Holds one app-wide popup of seven color swatches; each swatch's click listener dismisses the
 * popup and passes its resource color to whichever ColorSelectListener was set last. getInstance
 * builds the popup lazily with the application context, so every caller shares the same views and
 * listener field, and a caller should call setListener before showing it.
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

public class ColorMenuPopup extends PopupWindow {
	/**
	 * Empty array used only as the monitor that serializes first creation in getInstance.
	 */
	private static final byte[] mLock = new byte[0];
	private static ColorMenuPopup instance = null;

	private View root;

	private View colorView1;
	private View colorView2;
	private View colorView3;
	private View colorView4;
	private View colorView5;
	private View colorView6;
	private View colorView7;

	/**
	 * Package-private so the ColorItemClickListener classes can read it at click time; null means
	 * taps only dismiss.
	 */
	ColorMenuPopup.ColorSelectListener listener;

	private ColorMenuPopup(Context context) {
		super(context);
		initializeView(context);
	}

	public static final ColorMenuPopup getInstance() {
		synchronized (mLock) {
			if (ColorMenuPopup.instance == null) {
				ColorMenuPopup.instance = new ColorMenuPopup(
						Application.getInstance());
			}
			return ColorMenuPopup.instance;
		}
	}

	/**
	 * Replaces any earlier listener, since all callers share the one instance.
	 */
	public void setListener(ColorMenuPopup.ColorSelectListener l) {
		this.listener = l;
	}

	protected void initializeView(final Context context) {
		this.root = LayoutInflater.from(context).inflate(
				R.layout.view_strategy_color_menu, null);

		this.colorView1 = this.root.findViewById(R.id.imgcolor1);
		this.colorView1
				.setOnClickListener(new ColorItemClickListener1(this, context));

		this.colorView2 = this.root.findViewById(R.id.imgcolor2);
		this.colorView2
				.setOnClickListener(new ColorItemClickListener2(this, context));

		this.colorView3 = this.root.findViewById(R.id.imgcolor3);
		this.colorView3
				.setOnClickListener(new ColorItemClickListener3(this, context));

		this.colorView4 = this.root.findViewById(R.id.imgcolor4);
		this.colorView4
				.setOnClickListener(new ColorItemClickListener4(this, context));

		this.colorView5 = this.root.findViewById(R.id.imgcolor5);
		this.colorView5
				.setOnClickListener(new ColorItemClickListener5(this, context));

		this.colorView6 = this.root.findViewById(R.id.imgcolor6);
		this.colorView6
				.setOnClickListener(new ColorItemClickListener6(this, context));

		this.colorView7 = this.root.findViewById(R.id.imgcolor7);
		this.colorView7
				.setOnClickListener(new ColorItemClickListener7(this, context));

		setContentView(root);
		// Color 0 is fully transparent, so only the inflated layout shows.
		setBackgroundDrawable(new ColorDrawable(0));
		setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// Focusable lets the popup take key input, such as the back key, while it is shown.
		setFocusable(true);
	}

	public static interface ColorSelectListener {
		public void onColorSelected(View sender, int color);
	}

}
