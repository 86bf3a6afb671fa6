/*
 * Provides a horizontally scrolling tab strip. Titles come from an attribute string array or from
 * setTabTitles/onResult, and onApplyData hands them to an inner TabContainer that builds one
 * TextView per title inside its own LinearLayout cell. PageListener, attached to the provider's
 * TabView, copies the pager's position and scroll fraction into currentPosition and
 * positionOffset, scrolls the strip and invalidates it. The bar's onDraw paints a full-width
 * underline and invalidates the container, whose onDraw slides the indicator between cells using
 * those shared fields.
 */
package com.evnenor.travel.widget.switchtab;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnenor.travel.R;
import com.evnenor.travel.widget.layoutview.MHorizontalScrollView;
import com.evnenor.travel.widget.layoutview.MLinearLayout;

import unnamed.DisplayUtils;
import unnamed.ScreenMetrics;
import unnamed.TabBarHost;
import unnamed.TabClickListener2;
import unnamed.TabView;

public class SwitchTabBar extends MHorizontalScrollView<String[]> implements
		TabBarHost {

	public SwitchTabBar(Context context) {
		super(context);
	}

	public interface TabViewProvider {
		public TabView getTabView();
	}

	public TabViewProvider tabViewProvider;

	/**
	 * Only this constructor reads resources and attributes; the one-argument constructor leaves
	 * the underline off and every size and color at 0.
	 */
	public SwitchTabBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		showUnderline = true;
		wrapContent = true;
		fillWidth = true;

		indicatorHeight = (int) getResources().getDimension(
				R.dimen.widget_switchbar_indicator_height);
		indicatorColor = getResources()
				.getColor(R.color.widget_switchbar_indicator);
		underlineHeight = (int) getResources().getDimension(
				R.dimen.widget_switchbar_underline_height);
		underlineColor = getResources().getColor(R.color.widget_switchbar_line);
		tabFontSize = (int) getResources().getDimension(
				R.dimen.widget_switchbar_fontsize);

		TypedArray set = context.obtainStyledAttributes(attrs,
				R.styleable.SwitchTabBar);

		// Attribute indices: 0 underline flag, 1 and 2 colors, 3 and 4 heights, 5 font size, 6
		// fillWidth, 7 title array, 8 wrapContent.
		showUnderline = set.getBoolean(0, showUnderline);
		indicatorColor = set.getColor(1, indicatorColor);
		underlineColor = set.getColor(2, underlineColor);
		indicatorHeight = (int) set.getDimension(3, indicatorHeight);
		underlineHeight = (int) set.getDimension(4, underlineHeight);
		tabFontSize = (int) set.getDimension(5, tabFontSize);

		wrapContent = set.getBoolean(8, wrapContent);
		fillWidth = set.getBoolean(6, fillWidth);

		int id = set.getResourceId(7, 0);
		if (id != 0) {
			tabTitles = getResources().getStringArray(id);
		}

		set.recycle();
	}

	@Override
	public void selectTab(int index) {

		if (tabViews != null) {
			// Null entries are skipped, and an index outside the array resets every tab.
			for (int i = 0; i < tabViews.length; i++) {
				if (tabViews[i] != null) {
					if (i == index) {
						highlightTab(i);
					} else {
						resetTab(i);
					}
				}
			}
		}
	}

	public void setTabViewProvider(TabViewProvider loader) {
		tabViewProvider = loader;
	}

	/**
	 * Selects a tab when no pager drives the bar (TabClickListener2): highlights it and moves the
	 * indicator, which TabContainer.onDraw draws at currentPosition.
	 */
	public void setCurrentTab(int index) {
		currentPosition = index;
		positionOffset = 0;
		selectTab(index);
		if (tabContainer != null) {
			tabContainer.invalidate();
		}
		invalidate();
	}

	/**
	 * Holds the tab cells and draws the moving indicator, reading the bar's titles, layout flags
	 * and position fields directly.
	 */
	public class TabContainer extends MLinearLayout<String[]> {
		/** The bar this container belongs to; TabClickListener2 reaches the bar through it. */
		public final SwitchTabBar owner = SwitchTabBar.this;

		public TabContainer(Context context) {
			super(context);
		}

		@Override
		protected void initView(Context context) {
			super.initView(context);
			setOrientation(HORIZONTAL);
			setWillNotDraw(false);
		}

		@Override
		protected void onApplyData() {

			if (tabTitles != null) {
				int padding = 0;
				// Text gets 8 dp side padding unless the tabs stretch to fill (wrapContent off and
				// fillWidth on); wrapped tabs also get 15 dp margins.
				if (wrapContent || !fillWidth) {
					padding = DisplayUtils.dpToPx(mContext, 8);
				}

				int margin = 0;
				if (wrapContent) {
					margin = DisplayUtils.dpToPx(mContext, 15);
				}
				// Fixed-width cells split the screen width evenly: a 1080 px screen and 4 titles
				// give cells 270 px wide.
				LayoutParams tab_layout_paramsLeftRight = new LayoutParams(
						wrapContent ? LayoutParams.WRAP_CONTENT : ScreenMetrics
								.getInstance().getScreenWidth()
								/ tabTitles.length, LayoutParams.MATCH_PARENT);
				tab_layout_paramsLeftRight.setMargins(margin, 0, margin, 0);

				LayoutParams tab_layout_paramsTop = new LayoutParams(
						((!wrapContent && fillWidth) ? LayoutParams.MATCH_PARENT
								: LayoutParams.WRAP_CONTENT),
						LayoutParams.MATCH_PARENT);

				View view = null;
				LayoutInflater inflater = LayoutInflater.from(mContext);

				tabViews = new TextView[tabTitles.length];
				for (int i = 0; i < tabTitles.length; i++) {
					tabViews[i] = null;
					// A reused child is expected to be a LinearLayout wrapping the TextView built
					// below. Its padding is left as it was.
					if (i < getChildCount()) {
						view = getChildAt(i);
						view.setVisibility(View.VISIBLE);
						view.setLayoutParams(tab_layout_paramsLeftRight);
						tabViews[i] = (TextView) ((ViewGroup) view).getChildAt(0);

					} else {
						tabViews[i] = (TextView) inflater.inflate(
								R.layout.widget_switchbar_textview, null);
						tabViews[i].setTextSize(TypedValue.COMPLEX_UNIT_PX,
								tabFontSize);
						// Bottom padding equal to the indicator height keeps the text clear of the
						// bar drawn along the bottom.
						tabViews[i].setPadding(padding, 0, padding,
								indicatorHeight);
						LinearLayout parent = new LinearLayout(mContext);
						parent.setGravity(Gravity.CENTER);
						parent.addView(tabViews[i], tab_layout_paramsTop);
						addView(parent, tab_layout_paramsLeftRight);
					}

					// Reused and new cells alike get fresh text and a listener carrying their
					// current index.
					tabViews[i].setText(tabTitles[i]);
					tabViews[i].setOnClickListener(new TabClickListener2(this,
							i));

				}

				// Cells beyond the current title count are hidden, not removed, and come back when
				// more titles arrive.
				for (int i = tabTitles.length; i < getChildCount(); i++) {
					view = getChildAt(i);
					view.setVisibility(View.GONE);
				}
			} else {
				for (int i = 0; i < getChildCount(); i++) {
					getChildAt(i).setVisibility(GONE);
				}
			}
		}

		@Override
		protected void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			if (isInEditMode()) {
				return;
			}

			if (!showUnderline) {
				return;
			}

			// Without a provider no indicator is drawn, even with showUnderline on.
			if (tabViewProvider == null) {
				return;
			}
			if (getChildAt(currentPosition) == null) {
				return;
			}
			int height = getHeight();
			if (indicatorPaint == null) {
				indicatorPaint = new Paint();
				indicatorPaint.setAntiAlias(true);
				indicatorPaint.setStyle(Paint.Style.FILL);
				indicatorPaint.setColor(indicatorColor);
			}

			float indicatorLeft = 0;
			float indicatorRight = 0;

			// When cells are tab-sized, the indicator spans the whole cell. Otherwise it spans
			// only the inner TextView, whose left edge is relative to the cell and so is shifted
			// by the cell's left.
			if (wrapContent || fillWidth) {
				View child = getChildAt(currentPosition);
				indicatorLeft = child.getLeft();
				indicatorRight = child.getRight();
				if (positionOffset > 0f
						&& currentPosition < getChildCount() - 1) {
					View next = getChildAt(currentPosition + 1);
					float nextIT = next.getLeft();
					float nextIR = next.getRight();

					// Blends linearly toward the next cell: position 1 at offset 0.25, with cells
					// at 200–400 and 400–600, gives an indicator from 250 to 450.
					indicatorLeft = (positionOffset * nextIT)
							+ ((1f - positionOffset) * indicatorLeft);
					indicatorRight = (positionOffset * nextIR)
							+ ((1f - positionOffset) * indicatorRight);

				}
			} else {
				View child = getChildAt(currentPosition);
				View childInner = ((ViewGroup) child).getChildAt(0);
				indicatorLeft = child.getLeft() + childInner.getLeft();
				indicatorRight = child.getLeft() + childInner.getRight();
				if (positionOffset > 0f
						&& currentPosition < getChildCount() - 1) {
					View next = getChildAt(currentPosition + 1);
					View nextInner = ((ViewGroup) next).getChildAt(0);
					float nextIT = next.getLeft() + nextInner.getLeft();
					float nextIR = next.getLeft() + nextInner.getRight();

					indicatorLeft = (positionOffset * nextIT)
							+ ((1f - positionOffset) * indicatorLeft);
					indicatorRight = (positionOffset * nextIR)
							+ ((1f - positionOffset) * indicatorRight);

				}
			}
			canvas.drawRect(indicatorLeft, height - indicatorHeight,
					indicatorRight, height, indicatorPaint);
		}
	}

	public class PageListener implements ViewPager.OnPageChangeListener {

		protected PageListener() {

		}

		@Override
		public void onPageScrollStateChanged(int state) {

		}

		/**
		 * Fires repeatedly while the pager moves. Invalidating the bar is enough, because the
		 * bar's onDraw invalidates the container that draws the indicator.
		 */
		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {
			currentPosition = position;
			SwitchTabBar.this.positionOffset = positionOffset;

			scrollToCurrentTab();

			// 重新绘制
			invalidate();
		}

		@Override
		public void onPageSelected(int position) {
			// Only the position is updated here; positionOffset keeps the last scroll value.
			currentPosition = position;
		}

	}

	protected TabContainer tabContainer;
	/**
	 * Parallel to tabTitles and filled by TabContainer.onApplyData.
	 */
	protected TextView[] tabViews;

	protected int currentPosition = 0;
	/**
	 * Fraction of the way from currentPosition toward the next tab, from 0 up to but not including
	 * 1, as given by the pager.
	 */
	protected float positionOffset = 0;

	protected Paint indicatorPaint;
	protected int indicatorHeight = 0;

	protected int indicatorColor = 0;
	protected int underlineHeight = 0;

	protected int underlineColor = 0;

	protected int tabFontSize = 0;

	protected final PageListener pageListener = new PageListener();

	protected boolean showUnderline;

	protected Paint underlinePaint;

	protected boolean wrapContent;
	protected boolean fillWidth;

	protected String[] tabTitles;

	/**
	 * A null array re-applies the stored titles, or passes null on if none were stored.
	 * super.onResult is called because this class's onResult calls back into this method and would
	 * recurse.
	 */
	public void setTabTitles(String[] texts) {
		if (texts == null) {
			if (tabTitles != null) {
				texts = tabTitles;
			}
		} else {
			tabTitles = texts;
		}
		super.onResult(texts);
	}

	@Override
	public int getTabCount() {
		return (tabTitles != null) ? tabTitles.length : 0;
	}

	@Override
	public void onResult(Object object) {
		this.setTabTitles((String[]) object);
	}

	protected void highlightTab(int position) {
		TextView tab = tabViews[position];
		tab.setTextColor(getResources().getColor(R.color.widget_switchbar_focus_fg));
		tab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
	}

	protected void resetTab(int position) {
		TextView tab = tabViews[position];
		tab.setTextColor(getResources().getColor(R.color.widget_switchbar_unfocus_fg));

		tab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
	}

	protected void scrollToCurrentTab() {
		try {
			if (tabViewProvider != null
					&& tabViewProvider.getTabView() != null) {
				View tab = tabContainer.getChildAt(tabViewProvider.getTabView()
						.getCurrentItem());
				int newScrollX = tab.getLeft();
				int right = tab.getRight();

				int left1 = this.getScrollX();
				int right1 = this.getScrollX();

				// Scrolls only when the tab is cut off. If its right edge passes the viewport's
				// right edge, the two edges are aligned; if its left edge lies at or before
				// scrollX, the strip scrolls to that left edge; otherwise newScrollX becomes -1
				// and nothing moves. For example, width 300, scrollX 100 and a tab at 350–450 give
				// a new scrollX of 150.
				if (right >= (right1 + this.getWidth())) {
					newScrollX = right - this.getWidth();
				} else if (newScrollX > left1) {
					newScrollX = -1;
				}

				if (newScrollX >= 0)
					this.scrollTo(newScrollX, 0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void initView(Context context) {
		super.initView(context);
		this.setWillNotDraw(false);
		this.setHorizontalScrollBarEnabled(false);
		this.setBackgroundResource(R.color.widget_switchbar_bg);
		// The bar's single child is the tab container. Its width wraps its content so it can grow
		// past the bar and be scrolled.
		tabContainer = new TabContainer(mContext);
		this.addView(tabContainer, new FrameLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
	}

	@Override
	protected void onApplyData() {
		// The cells are rebuilt before the pager listener is attached, and nothing is attached
		// when there is no provider or TabView.
		tabContainer.onResult(data);
		if (tabViewProvider != null && tabViewProvider.getTabView() != null) {
			tabViewProvider.getTabView().setOnPageChangeListener(pageListener);
			tabViewProvider.getTabView().reset();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (showUnderline) {
			int height = getHeight();

			if (underlinePaint == null) {
				underlinePaint = new Paint();
				underlinePaint.setAntiAlias(true);
				underlinePaint.setStyle(Paint.Style.FILL);
				underlinePaint.setColor(underlineColor);
			}
			canvas.drawRect(0, height - underlineHeight, getWidth(), height,
					underlinePaint);
		}

		// Children draw after onDraw, so the container's indicator lands on top of the underline.
		// Invalidating the container keeps the indicator in step with every redraw of the bar.
		tabContainer.invalidate();
	}
}
