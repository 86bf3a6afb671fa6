/*
 * Row layout that slides its content view sideways to uncover a menu view beside it. Touches reach
 * the swipe logic through handleTouch, which drags via moveContent and on release calls open or
 * close; those start a scroller that computeScroll replays through moveContent. swipeDirection
 * picks the side: 1 puts the menu past the right edge and any other value puts it past the left.
 * moveContent moves content only in that direction's sign, so nothing slides while it is still 0.
 * SwipeGestureListener shares the flung flag.
 */
package unnamed;

import android.support.v4.view.GestureDetectorCompat;
import android.support.v4.widget.ScrollerCompat;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.AbsListView;
import android.widget.FrameLayout;

import com.evnenor.travel.widget.layoutview.MFrameLayout;

/**
 * 滑动弹开菜单
 */
public class SwipeMenuLayout<T> extends MFrameLayout<T> {
    /**
     * Java runs these initializers after the super constructor, so mContext from the parent is
     * already set.
     */
    int minFlingDistance = DisplayUtils.dpToPx(mContext, 15); // 最小快速滑动的距离
    /**
     * Negative because it is compared with a fling's x velocity, which is negative for
     * right-to-left motion.
     */
    int minFlingVelocity = -DisplayUtils.dpToPx(mContext, 500); // 最小快速滑动的速度
    private int swipeDirection; // 滑动方向，1表示从右向左，-1表示从左向右
    private GestureDetectorCompat gestureDetector; // 手势识别相关
    private GestureDetector.OnGestureListener gestureListener; // 手势识别的监听
    private ScrollerCompat closeScroller; // 关闭菜单的滚动器
    private ScrollerCompat openScroller; // 开启菜单的滚动器
    private int state = 0; // 0表示关闭，1表示开启
    private int scrollStartX;
    private Interpolator closeInterpolator; // 关闭菜单的插值器
    private Interpolator openInterpolator; // 开启菜单的插值器
    private View contentView; // 内容视图
    private View menuView; // 菜单视图
    private int downX; // 按下x坐标
    /**
     * Package-private so SwipeGestureListener can write it.
     */
    boolean flung; // 是否发生了快速滑动
    private boolean swipeEnabled; // 是否可以滑动了

    /**
     * Layout params already on either view must be FrameLayout.LayoutParams, since initViews and
     * moveContent cast them.
     */
    public SwipeMenuLayout(View contentView, View menuView, Interpolator closeInterpolator,
            Interpolator openInterpolator) {
        super(contentView.getContext());
        this.closeInterpolator = closeInterpolator;
        this.openInterpolator = openInterpolator;
        this.contentView = contentView;
        this.menuView = menuView;
        initViews();
    }

    /**
     * Shifts the content left by dx pixels, or right when dx is negative, and places the menu
     * flush against its trailing edge, adding the menu's margin only while shifted. A zero dx, or
     * one whose sign differs from swipeDirection, lays out the closed position. A larger dx is
     * clamped, e.g. menu 200, direction 1, dx 260 gives 200.
     */
    private void moveContent(int dx) {
        if (!swipeEnabled) {
            return;
        }
        if (Math.signum(dx) != swipeDirection) { // 手势滑动的方向不对则不移动
            dx = 0;
        } else if (Math.abs(dx) > menuView.getWidth()) {
            dx = menuView.getWidth() * swipeDirection;
        }
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) contentView.getLayoutParams();
        contentView.layout(lp.leftMargin - dx, contentView.getTop(), lp.leftMargin + contentView.getWidth() - dx,
                getMeasuredHeight());
        FrameLayout.LayoutParams lp2 = (FrameLayout.LayoutParams) menuView.getLayoutParams();
        if (swipeDirection == 1) {// 从右边滑动
            int leftMargin = lp2.leftMargin;
            int topMargin = lp2.topMargin;
            menuView.layout(
                    ((dx > 0) ? leftMargin : 0) + contentView.getWidth() - dx,
                    menuView.getTop() + topMargin, (dx > 0 ? leftMargin : 0) + contentView.getWidth()
                            + menuView.getWidth() - dx, topMargin + menuView.getTop() + menuView.getHeight());
        } else {// 从左边滑动
            int rightMargin = lp2.rightMargin;
            int topMargin = lp2.topMargin;
            menuView.layout(
                    -menuView.getWidth() + (dx < 0 ? rightMargin : 0) - dx,
                    menuView.getTop() + topMargin,
                    (dx < 0 ? rightMargin : 0) - dx,
                    topMargin + menuView.getTop() + menuView.getHeight());
        }
    }

    /**
     * 设置菜单是否可以滑动
     */
    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
    }

    /**
     * 设置滑动方向，1表示菜单在右侧，-1表示菜单在左侧
     */
    public void setDirection(int swipeDirection) {
        this.swipeDirection = swipeDirection;
    }

    /**
     * Both views are cast to ResultCallback without a check, so both must implement it.
     */
    @Override
    public void onProgress(int progress) {
        super.onProgress(progress);
        ((ResultCallback) contentView).onProgress(progress);
        ((ResultCallback) menuView).onProgress(progress);
    }

    /**
     * Opening passes the scroller's x, times the direction, straight to moveContent, whose clamp
     * holds the fully open position. Closing passes scrollStartX minus the scroller's x: content
     * shifted 150 with a 200-wide menu runs from 150 down to -50, and once that crosses zero the
     * sign check lays out the closed position. postInvalidate requests the next frame.
     */
    @Override
    public void computeScroll() {
        if (state == 1) {
            if (openScroller.computeScrollOffset()) {
                moveContent(openScroller.getCurrX() * swipeDirection);
                postInvalidate();
            }
        } else {
            if (closeScroller.computeScrollOffset()) {
                moveContent((scrollStartX - closeScroller.getCurrX()) * swipeDirection);
                postInvalidate();
            }
        }
    }

    public boolean isOpen() {
        return state == 1;
    }

    /**
     * The gesture detector sees each event first, so flung is current when ACTION_UP is checked.
     * The drag is downX minus the current x, positive for right-to-left; while open it is added to
     * the fully open offset, so the content moves from where it rests. Release opens after a
     * fling, or after a drag beyond half the menu width, in swipeDirection's sign: with menu 200,
     * down at 300 and up at 180, 120 > 100 opens. Otherwise it closes and returns false.
     */
    public boolean handleTouch(MotionEvent ev) {
        gestureDetector.onTouchEvent(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) ev.getX();
                flung = false;
                break;
            case MotionEvent.ACTION_MOVE:
                int dx = (int) (downX - ev.getX());
                moveContent(state == 1 ? dx + menuView.getWidth() * swipeDirection : dx);
                break;
            case MotionEvent.ACTION_UP:
                if (flung || (Math.abs(downX - ev.getX()) > menuView.getWidth() / 2)) { // 快速滑动或滑动了一定距离
                    if (Math.signum(downX - ev.getX()) == swipeDirection) { // 且为设定的方向
                        open();
                    } else { // 否则关闭
                        close();
                        return false;
                    }
                } else {
                    close();
                    return false;
                }
                break;
        }
        return true;
    }

    /**
     * Runs from the constructor. It sizes this layout as a match-parent list row and builds the
     * gesture detector and both scrollers, where a null interpolator gives the scroller default.
     * It adds content before menu, so the menu draws on top.
     */
    protected void initViews() {
        setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        gestureListener = new SwipeGestureListener(this);
        gestureDetector = new GestureDetectorCompat(getContext(), gestureListener);
        if (closeInterpolator != null) {
            closeScroller = ScrollerCompat.create(getContext(), closeInterpolator);
        } else {
            closeScroller = ScrollerCompat.create(getContext());
        }
        if (openInterpolator != null) {
            openScroller = ScrollerCompat.create(getContext(), openInterpolator);
        } else {
            openScroller = ScrollerCompat.create(getContext());
        }

        LayoutParams contentParams = (contentView.getLayoutParams() != null ? (LayoutParams) contentView
                .getLayoutParams() : new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        addView(contentView, contentParams);

        LayoutParams menuParams = (menuView.getLayoutParams() != null ? (LayoutParams) menuView
                .getLayoutParams() : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(menuView, menuParams);
    }

    /**
     * Runs even with swiping disabled, though moveContent then ignores its frames. scrollStartX
     * takes the current shift: minus the content's left edge for a right-side menu, or the menu's
     * right edge for a left-side one.
     */
    public void close() {
        state = 0;
        if (swipeDirection == 1) {
            scrollStartX = -contentView.getLeft();
            closeScroller.startScroll(0, 0, menuView.getWidth(), 0, 350);
        } else {
            scrollStartX = menuView.getRight();
            closeScroller.startScroll(0, 0, menuView.getWidth(), 0, 350);
        }
        postInvalidate();
    }

    /**
     * Does nothing while swiping is disabled. The scroller starts at the current shift and goes
     * one menu width further, e.g. 50 to 250 for a 200-wide menu, which moveContent clamps at 200.
     */
    public void open() {
        if (swipeEnabled) {
            state = 1;
            if (swipeDirection == 1) {
                openScroller.startScroll(-contentView.getLeft(), 0, menuView.getWidth(), 0, 350);
            } else {
                openScroller.startScroll(contentView.getLeft(), 0, menuView.getWidth(), 0, 350);
            }
            postInvalidate();
        }
    }

    public View getMenuView() {
        return menuView;
    }

    /**
     * The row position, as the adapter last passed it to onProgress (kept in MFrameLayout.state;
     * the state field here is the open/closed flag).
     */
    public int getPosition() {
        return super.state;
    }

    public boolean isSwipeEnabled() {
        return swipeEnabled;
    }

    /**
     * Forwards the parent's data to whichever view implements ResultCallback.
     */
    @Override
    protected void onApplyData() {
        if (contentView instanceof ResultCallback) {
            ((ResultCallback) contentView).onResult(data);
        }
        if (menuView instanceof ResultCallback) {
            ((ResultCallback) menuView).onResult(data);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * Ignores the given bounds and lays out the closed position: content across this layout's
     * width, and the menu just past the right edge for direction 1 or past the left edge
     * otherwise.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        contentView.layout(0, 0, getMeasuredWidth(), contentView.getMeasuredHeight());
        if (swipeDirection == 1) {
            menuView.layout(getMeasuredWidth(), 0, getMeasuredWidth() + menuView.getMeasuredWidth(),
                    contentView.getMeasuredHeight());
        } else {
            menuView.layout(-menuView.getMeasuredWidth(), 0, 0, contentView.getMeasuredHeight());
        }

    }

    /**
     * Mode 0 is MeasureSpec.UNSPECIFIED, so the menu takes its natural width, while its height is
     * fixed to the height super.onMeasure just measured.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = 0;
        int widthSpec = MeasureSpec.makeMeasureSpec(widthMode, widthMode);
        int heightSpec = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        menuView.measure(widthSpec, heightSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * Swipe handling happens in handleTouch, not here.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

}
