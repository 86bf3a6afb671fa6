package com.evnenor.travel.widget.slidingmenu;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import unnamed.LayerTypeRunnable;
import unnamed.SavedStateCreator;
import unnamed.SlidingPageListener;

/**
 * 侧滑菜单：后层(CustomViewBehind)放菜单，前层(CustomViewAbove)放页面内容，
 * 前层水平滚开即露出菜单。可拖动边缘打开，也可用toggle/showMenu/showContent切换。
 */
public class SlidingMenu extends FrameLayout {

	private static final String TAG = "SlidingMenu";

	/** 菜单位置 */
	public static final int LEFT = 0;
	public static final int RIGHT = 1;
	public static final int LEFT_RIGHT = 2;

	/** 前层可拖动的区域 */
	public static final int TOUCHMODE_MARGIN = 0;
	public static final int TOUCHMODE_FULLSCREEN = 1;
	public static final int TOUCHMODE_NONE = 2;

	/** attachToActivity的方式 */
	public static final int SLIDING_WINDOW = 0;
	public static final int SLIDING_CONTENT = 1;

	/** 菜单开始打开(页面选中) */
	public interface OnOpenListener {
		public void onOpen();
	}

	/** 菜单开始关闭 */
	public interface OnCloseListener {
		public void onClose();
	}

	/** 菜单已完全打开 */
	public interface OpenedListener {
		public void onOpened();
	}

	/** 菜单打开/关闭状态已改变(滑动结束后) */
	public interface ChangedListener {
		public void onChanged();
	}

	/**
	 * 随打开程度变换画布，percentOpen从0(关闭)到1(完全打开)。
	 */
	public static abstract class CanvasTransformer {
		public abstract void transformCanvas(Canvas canvas, float percentOpen);
	}

	private final CustomViewAbove viewAbove;
	private final CustomViewBehind viewBehind;

	private OnOpenListener openListener;
	private OnOpenListener secondaryOpenListener;
	private OnCloseListener closeListener;
	private OpenedListener openedListener;
	private ChangedListener changedListener;

	private int layerType = View.LAYER_TYPE_NONE;

	public static String getLogTag() {
		return TAG;
	}

	public static OnOpenListener getOnOpenListener(SlidingMenu menu) {
		return menu.openListener;
	}

	public static OnCloseListener getOnCloseListener(SlidingMenu menu) {
		return menu.closeListener;
	}

	public static OnOpenListener getSecondaryOnOpenListener(SlidingMenu menu) {
		return menu.secondaryOpenListener;
	}

	public SlidingMenu(Context context) {
		this(context, null);
	}

	public SlidingMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		viewBehind = new CustomViewBehind(context);
		addView(viewBehind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		viewAbove = new CustomViewAbove(context);
		addView(viewAbove, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		viewAbove.setCustomViewBehind(viewBehind);
		viewBehind.setCustomViewAbove(viewAbove);
		viewAbove.setOwner(this);
		viewAbove.setOnPageChangeListener(new SlidingPageListener(this));
		setMode(LEFT);
		setTouchModeAbove(TOUCHMODE_MARGIN);
	}

	public SlidingMenu(Activity activity, int slideStyle) {
		this(activity, null);
		attachToActivity(activity, slideStyle);
	}

	/**
	 * Puts the menu into an activity's window: the views now in the content frame become the
	 * sliding content, and the menu takes their place.
	 */
	public void attachToActivity(Activity activity, int slideStyle) {
		ViewGroup contentParent = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
		if (contentParent == null) {
			return;
		}
		View content = null;
		int count = 0;
		for (int i = 0; i < contentParent.getChildCount(); i++) {
			if (contentParent.getChildAt(i) != this) {
				count++;
				content = contentParent.getChildAt(i);
			}
		}
		if (count > 1) {
			FrameLayout holder = new FrameLayout(activity);
			for (int i = contentParent.getChildCount() - 1; i >= 0; i--) {
				View child = contentParent.getChildAt(i);
				if (child != this) {
					contentParent.removeViewAt(i);
					holder.addView(child, 0);
				}
			}
			content = holder;
		} else if (content != null) {
			contentParent.removeView(content);
		}
		if (content != null) {
			if (content.getBackground() == null) {
				// The content slides over the menu, so it must not be see-through.
				TypedArray a = activity.getTheme().obtainStyledAttributes(new int[] { android.R.attr.windowBackground });
				int background = a.getResourceId(0, 0);
				a.recycle();
				if (background != 0) {
					content.setBackgroundResource(background);
				} else {
					content.setBackgroundColor(Color.WHITE);
				}
			}
			setContent(content);
		}
		if (getParent() != contentParent) {
			if (getParent() instanceof ViewGroup) {
				((ViewGroup) getParent()).removeView(this);
			}
			contentParent.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
		}
	}

	public void setContent(View view) {
		viewAbove.setContent(view);
		showContent(false);
	}

	public View getContent() {
		return viewAbove.getContent();
	}

	public void setMenu(View v) {
		viewBehind.setContent(v);
	}

	public View getMenu() {
		return viewBehind.getContent();
	}

	public void setSecondaryMenu(View v) {
		viewBehind.setSecondaryContent(v);
	}

	public View getSecondaryMenu() {
		return viewBehind.getSecondaryContent();
	}

	public void setSlidingEnabled(boolean b) {
		viewAbove.setSlidingEnabled(b);
	}

	public boolean isSlidingEnabled() {
		return viewAbove.isSlidingEnabled();
	}

	public void setMode(int mode) {
		if (mode != LEFT && mode != RIGHT && mode != LEFT_RIGHT) {
			throw new IllegalStateException("SlidingMenu mode must be LEFT, RIGHT, or LEFT_RIGHT");
		}
		viewBehind.setMode(mode);
	}

	public int getMode() {
		return viewBehind.getMode();
	}

	public void setBehindWidth(int width) {
		viewBehind.setBehindWidth(width);
	}

	public void setMenuWidthRes(int res) {
		setBehindWidth((int) getContext().getResources().getDimension(res));
	}

	public int getBehindWidth() {
		return viewBehind.getBehindWidth();
	}

	public void setTouchModeAbove(int mode) {
		if (mode != TOUCHMODE_FULLSCREEN && mode != TOUCHMODE_MARGIN && mode != TOUCHMODE_NONE) {
			throw new IllegalStateException("TouchMode must be set to either TOUCHMODE_FULLSCREEN or TOUCHMODE_MARGIN or TOUCHMODE_NONE.");
		}
		viewAbove.setTouchMode(mode);
	}

	public int getTouchModeAbove() {
		return viewAbove.getTouchMode();
	}

	public void setTouchMarginThreshold(int threshold) {
		viewAbove.setTouchMarginThreshold(threshold);
	}

	public void setFadeEnabled(boolean b) {
		viewBehind.setFadeEnabled(b);
	}

	public void setFadeDegree(float f) {
		viewBehind.setFadeDegree(f);
	}

	/** 菜单(后层)随打开程度的画布变换 */
	public void setSlideInTransformer(CanvasTransformer t) {
		viewBehind.setCanvasTransformer(t);
	}

	/** 内容(前层)随打开程度的画布变换 */
	public void setSlideOutTransformer(CanvasTransformer t) {
		viewAbove.setCanvasTransformer(t);
	}

	public void setOnOpenListener(OnOpenListener listener) {
		openListener = listener;
	}

	public void setSecondaryOnOpenListener(OnOpenListener listener) {
		secondaryOpenListener = listener;
	}

	public void setOnCloseListener(OnCloseListener listener) {
		closeListener = listener;
	}

	public void setOnOpenedListener(OpenedListener listener) {
		openedListener = listener;
	}

	public void setOnMenuChangedListener(ChangedListener listener) {
		changedListener = listener;
	}

	public void showMenu() {
		showMenu(true);
	}

	public void showMenu(boolean animate) {
		viewAbove.setCurrentItem(getMode() == RIGHT ? 2 : 0, animate);
	}

	public void showSecondaryMenu() {
		showSecondaryMenu(true);
	}

	public void showSecondaryMenu(boolean animate) {
		viewAbove.setCurrentItem(2, animate);
	}

	public void showContent() {
		showContent(true);
	}

	public void showContent(boolean animate) {
		viewAbove.setCurrentItem(1, animate);
	}

	public void toggle() {
		toggle(true);
	}

	public void toggle(boolean animate) {
		if (isMenuShowing()) {
			showContent(animate);
		} else {
			showMenu(animate);
		}
	}

	public boolean isMenuShowing() {
		return viewAbove.getCurrentItem() == 0 || viewAbove.getCurrentItem() == 2;
	}

	public boolean isSecondaryMenuShowing() {
		return viewAbove.getCurrentItem() == 2;
	}

	/**
	 * -1 while the content is moved right (left menu showing), 1 while moved left (right menu
	 * showing), 0 when it is in place.
	 */
	public int getScrollDirection() {
		int x = viewAbove.getScrollX();
		if (x == 0) {
			// At rest the direction is that of the menu the mode opens first.
			return getMode() == RIGHT ? 1 : -1;
		}
		return x < 0 ? -1 : 1;
	}

	public float getPercentOpen() {
		return viewAbove.getPercentOpen();
	}

	/**
	 * Called by the above view when a move has come to rest.
	 */
	void onSettled(int item, boolean changed) {
		if ((item == 0 || item == 2) && openedListener != null) {
			openedListener.onOpened();
		}
		if (changed && changedListener != null) {
			changedListener.onChanged();
		}
	}

	/**
	 * Called while the content moves: hardware layers only while the menu is part open.
	 */
	void onScrolledTo(float percentOpen) {
		int type = (percentOpen > 0f && percentOpen < 1f) ? View.LAYER_TYPE_HARDWARE : View.LAYER_TYPE_NONE;
		if (type != layerType && getContent() != null && getMenu() != null) {
			layerType = type;
			post(new LayerTypeRunnable(this, type));
		}
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		Parcelable superState = super.onSaveInstanceState();
		return new SavedState(superState, viewAbove.getCurrentItem());
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		if (!(state instanceof SavedState)) {
			super.onRestoreInstanceState(state);
			return;
		}
		SavedState ss = (SavedState) state;
		super.onRestoreInstanceState(ss.getSuperState());
		viewAbove.setCurrentItem(ss.getItem(), false);
	}

	/**
	 * 保存的状态：当前页(0 左菜单，1 内容，2 右菜单)
	 */
	public static class SavedState extends BaseSavedState {
		private final int item;

		@SuppressWarnings("rawtypes")
		public static final Parcelable.Creator CREATOR = new SavedStateCreator();

		public SavedState(Parcelable superState, int item) {
			super(superState);
			this.item = item;
		}

		public SavedState(Parcel in, ClassLoader loader) {
			super(in);
			item = in.readInt();
		}

		public int getItem() {
			return item;
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			super.writeToParcel(out, flags);
			out.writeInt(item);
		}
	}
}
