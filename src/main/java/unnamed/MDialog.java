/*
 * Builds a dialog from a layout that exposes optional views through platform ids: icon, title,
 * content or message, and button1/button2 for the positive and negative buttons. The Builder
 * collects settings. create() inflates the default widget_mdialog layout unless a custom one was
 * set, fills or hides each view it finds, and wires PositiveClickListener, NegativeClickListener
 * and DismissListener. These three listeners share the builder's listener fields and the buttons'
 * tags. The window takes its gravity and animation at construction and, if fullWidth is set, the
 * display width on each start.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnenor.travel.R;

public class MDialog extends Dialog {

	/**
	 * onStart reads this to stretch the window across the display.
	 */
	protected boolean fullWidth;

	public static class Builder {
		private Context mContext;
		private CharSequence mTitle, message;
		private int mIcon;
		/**
		 * These are package-visible so the click and dismiss listeners can read them at click
		 * time. Changes made to the builder after create() are therefore seen too.
		 */
		View.OnClickListener positiveListener, negativeListener;
		private String positiveText, negativeText;
		private View customView;
		/**
		 * The constructor sets this to true and no setter is shown. While it is true, each button
		 * click dismisses the dialog.
		 */
		boolean dismissOnClick;
		private int mGravity, animationStyle, messageGravity;
		private boolean fullWidth, mCancelable;
		private View contentView;

		/**
		 * Defaults: bottom gravity, full width, cancelable on outside touch, and dismiss on click.
		 */
		public Builder(Context context) {
			mContext = context;
			dismissOnClick = true;
			mGravity = Gravity.BOTTOM;
			fullWidth = true;
			mCancelable = true;
		}

		public Builder setTitle(CharSequence title) {
			mTitle = title;
			return this;
		}

		public Builder setPositiveButton(String text,
				final View.OnClickListener l) {
			this.positiveText = text;
			this.positiveListener = l;
			return this;
		}

		public Builder setGravity(int gravity) {
			this.mGravity = gravity;
			return this;
		}

		/**
		 * The layout is inflated without a parent, so its root layout params are not applied. It
		 * should use the same platform ids for create() to fill.
		 */
		public Builder setCustomView(int layoutResId) {
			customView = LayoutInflater.from(mContext).inflate(layoutResId,
					null);
			return this;
		}

		public Builder setIcon(int iconId) {
			this.mIcon = iconId;
			return this;
		}

		public Builder setMessageGravity(int gravity) {
			this.messageGravity = gravity;
			return this;
		}

		public Builder setMessage(CharSequence msg) {
			this.message = msg;
			return this;
		}

		public Builder setNegativeButton(String text,
				final View.OnClickListener l) {
			negativeText = text;
			this.negativeListener = l;
			return this;
		}

		/**
		 * Each view is looked up by id and skipped when absent, so a custom layout may leave any
		 * of them out. A blank text or an icon id of zero or less hides the matching view.
		 */
		public MDialog create() {
			if (customView == null) {
				customView = LayoutInflater.from(mContext).inflate(
						R.layout.widget_mdialog, null);
			}
			MDialog dlg = new MDialog(mContext, customView, mGravity,
					animationStyle, fullWidth, mCancelable);
			TextView title, btn;
			ImageView icon = (ImageView) dlg.findViewById(android.R.id.icon);
			if (icon != null) {
				// Valid resource ids are positive, so the default of 0 hides the icon.
				if (mIcon > 0) {
					icon.setImageResource(mIcon);
					icon.setVisibility(View.VISIBLE);
				} else {
					icon.setVisibility(View.GONE);
				}
			}
			title = (TextView) dlg.findViewById(android.R.id.title);
			if (title != null) {
				if (!TextUtils.isEmpty(mTitle)) {
					title.setText(mTitle);
					title.setVisibility(View.VISIBLE);
				} else {
					title.setVisibility(View.GONE);
				}
			}
			if (this.contentView != null) {
				ViewGroup cv = (ViewGroup) dlg
						.findViewById(android.R.id.content);
				if (cv != null) {
					cv.removeAllViews();
					cv.addView(contentView);
				}
			} else {
				TextView msg = (TextView) dlg.findViewById(android.R.id.message);
				if (msg != null) {
					if (!TextUtils.isEmpty(message)) {
						msg.setText(message);
						// messageGravity defaults to 0 unless setMessageGravity was called.
						msg.setGravity(messageGravity);
						msg.setVisibility(View.VISIBLE);
					} else {
						msg.setVisibility(View.GONE);
					}
				}
			}
			final TextView positiveButton = (TextView) dlg
					.findViewById(android.R.id.button1);
			final TextView negativeButton = (TextView) dlg
					.findViewById(android.R.id.button2);
			btn = positiveButton;
			if (btn != null) {
				if (!TextUtils.isEmpty(positiveText)) {
					btn.setText(positiveText);
					btn.setVisibility(View.VISIBLE);
					// The listener tags the button before dismissing, which lets DismissListener
					// tell this dismissal apart from a cancel.
					btn.setOnClickListener(new PositiveClickListener(
							this, positiveButton, dlg));
				} else {
					btn.setVisibility(View.GONE);
				}
			}
			btn = negativeButton;
			if (btn != null) {
				if (!TextUtils.isEmpty(negativeText)) {
					btn.setText(negativeText);
					btn.setVisibility(View.VISIBLE);
					btn.setOnClickListener(new NegativeClickListener(
							this, negativeButton, dlg));
				} else {
					btn.setVisibility(View.GONE);
				}
			}
			// This listener reads the same two buttons the click listeners tag. A dismissal with
			// no tag set counts as a negative action.
			dlg.setOnDismissListener(new DismissListener(this,
					positiveButton, negativeButton));
			// ADJUST_PAN pans the window so a focused input stays visible above the soft keyboard,
			// instead of resizing the window.
			dlg.getWindow().setSoftInputMode(
					WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
			return dlg;
		}
	}

	protected MDialog(Context context, View customView, int gravity,
			int animationStyle, boolean fullWidth, boolean canceledOnTouchOutSide) {
		super(context, R.style.MDialogStyle);
		this.fullWidth = fullWidth;
		final Window window = getWindow();
		window.setGravity(gravity);
		// An animationStyle of 0 means none was chosen, and the platform's Animation_Dialog is
		// used.
		window.setWindowAnimations(animationStyle == 0 ? android.R.style.Animation_Dialog
				: animationStyle); // 添加动画
		// The Builder passes its cancelable flag here, so the flag only controls touches outside
		// the window.
		setCanceledOnTouchOutside(canceledOnTouchOutSide);
		// Window features must be requested before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(customView);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// This runs on every start, so each show sets the width to the display width in pixels and
		// lets the height wrap its content.
		if (fullWidth) {
			WindowManager wm = (WindowManager) getContext().getSystemService(
					Context.WINDOW_SERVICE);
			int width = wm.getDefaultDisplay().getWidth();
			getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
	}

	@Override
	protected void onStop() {
	}
}
