package com.evnenor.travel.widget.progressbar;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.evnenor.travel.widget.loading.BlankView;
import com.evnenor.travel.widget.loading.ErrorView;

import unnamed.LoadingRetryClickListener;
import unnamed.LoadingRetryListener;
import unnamed.ShowLoadingRunnable;
import unnamed.ViewInjector;

/**
 * Stacks content, blank, error and loading views and shows one at a time, with mStatus recording
 * which. Everything is built from the constructor, so overridden getters run before a subclass's
 * own field initializers.
 */
public class LoadingLayout extends RelativeLayout {

    public LoadingLayout(Context context) {
        super(context);
        initialize(context);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public LoadingLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context);
    }

    protected View ContentView;
    protected View BlankView;
    protected View ErrorView;
    public View LoadingView;
    public Context mContext;
    // 0 unknown, 1 init, 2 loading, 4 complete, 5 error
    public int mStatus = 0;

    /**
     * Bound to the constructing thread's looper; the delayed loading reveal runs there.
     */
    protected Handler mHandler = new Handler();

    /**
     * Views must exist before injection, lookup and listener binding. Status 1 is set only after
     * all of them, which lets notifyDataSetChanged start the first load.
     */
    protected void initialize(Context context) {
        mContext = context;
        inflateViews();
        onInjectView();
        onFindView();
        onBindListener();
        onApplyData();
        mStatus = 1;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // While inflateViews runs, children go into this layout itself. Afterwards, children added
        // from XML or code are redirected into the content view, or dropped if it is not a
        // ViewGroup.
        if (initializing) {
            super.addView(child, index, params);
            return;
        }

        // there is no problem to add any view if init completed
        if (ContentView instanceof ViewGroup) {
            ((ViewGroup) ContentView).addView(child, index, params);
        }
    }

    @Override
    protected boolean addViewInLayout(View child, int index,
            ViewGroup.LayoutParams params, boolean preventRequestLayout) {
        // Outside initialization nothing is added and false is returned.
        if (initializing) {
            return super.addViewInLayout(child, index, params,
                    preventRequestLayout);
        }

        // do not touch LoadingLayout children
        return false;
    }

    /**
     * set auto loading after construct complete.<br/>
     * override it to apply loading style when construct complete
     * 
     * @return true if enable auto loading
     */
    protected boolean getAutoLoading() {
        return true;
    }

    /**
     * hide all content view before set data. <br/>
     * override it to hide nothing when set data.
     * 
     * @return true if need to hide content view when set data
     */
    protected boolean hideContentOnAction() {

        return true;
    }

    /**
     * override it to retry when error occur after construct complete
     * 
     * @return true if enable retry after construct complete by error
     */
    protected boolean getRetryOnError() {
        return true;
    }

    /**
     * create content view by id. if id == 0, will call {@link #createContentView()}
     * 
     * @return resource id of content view
     */
    protected int getContentResId() {
        return 0;
    }

    /**
     * create content view after failed create by resource id</br>
     * eg: {@link #getContentResId()} return 0
     * 
     * @return completed content view
     */
    protected View createContentView() {
        return null;
    }

    /**
     * create blank view by resource id. if id == 0, will call {@link #getBlankView()}
     * 
     * @return resource id of blank view
     */
    protected int getBlankResId() {
        return 0;
    }

    /**
     * create blank view after failed create by resource id</br>
     * eg: {@link #getBlankResId()} return 0
     * 
     * @return completed blank view
     */
    protected View getBlankView() {
        return new BlankView(mContext);
    }
    
    /**
     * True only while inflateViews runs; addView and addViewInLayout use it to choose between
     * direct and redirected adds.
     */
    private boolean initializing;
    /**
     * inflate blank/error/loading view
     * <p/>
     * Note: getContentResId() method has been called in initialized period.
     */
    protected void inflateViews() {
        initializing = true;
        final int contentResId = getContentResId();

        // Fallback order is resource id, then createContentView, then an empty RelativeLayout, so
        // ContentView is never null afterwards.
        if (contentResId != 0) {
            ContentView = LayoutInflater.from(mContext).inflate(contentResId,
                    null, false);
        }

        if (ContentView == null) {
            ContentView = createContentView();
        }

        if (ContentView == null) {
            ContentView = new RelativeLayout(mContext);
        }

        // The two ints are width and height. The other panels pass -1, the value of MATCH_PARENT.
        addView(ContentView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        final int blankResId = getBlankResId();

        if (blankResId != 0) {
            BlankView = LayoutInflater.from(mContext).inflate(blankResId,
                    null, false);
        }

        if (BlankView == null) {
            BlankView = getBlankView();
        }
        if (BlankView != null) {
            addView(BlankView, -1, -1);
            BlankView.setVisibility(View.GONE);
        }

        final int errorResId = getErrorResId();

        if (errorResId != 0) {
            ErrorView = LayoutInflater.from(mContext).inflate(errorResId,
                    null, false);
        }

        if (ErrorView == null) {
            ErrorView = getErrorView();
        }
        if (ErrorView != null) {
            addView(ErrorView, -1, -1);
            ErrorView.setVisibility(View.GONE);
        }

        final int loadingResId = getLoadingResId();

        if (loadingResId != 0) {
            LoadingView = LayoutInflater.from(mContext).inflate(loadingResId,
                    null, false);
        }

        if (LoadingView == null) {
            LoadingView = getLoadingView();
        }

        // A loading view is mandatory; without one the constructor throws.
        if (LoadingView != null) {
            addView(LoadingView, -1, -1);
            LoadingView.setVisibility(View.GONE);
        } else {
            throw new IllegalStateException(
                    "you should override getLoadingResId or getLoadingView method");
        }
        
        initializing = false;
    }

    /**
     * create error view after failed create by resource id</br>
     * eg: {@link #getErrorResId()} return 0
     * 
     * @return completed error view
     */
    public View getErrorView() {
        return new ErrorView(mContext);
    }

    /**
     * get resource id of loading view</br>
     * if you don't want a default loading view, you should override this method
     * 
     * @return resource id of loading view
     */
    protected int getLoadingResId() {
        return 0;
    }

    /**
     * create loading view after failed create by resource id</br>
     * eg: {@link #getLoadingResId()} return 0
     * 
     * @return completed loading view
     */
    protected View getLoadingView() {
        return new LoadingView(mContext);
    }

    /**
     * get resource id of error view</br>
     * if you don't want a default error view, you should override this method
     * 
     * @return resource id of error view
     */
    protected int getErrorResId() {
        return 0;
    }

    public void gotoBlank() {
        // Drops any pending delayed loading reveal so it cannot cover the blank view.
        mHandler.removeCallbacksAndMessages(null);

        if (LoadingView != null)
            LoadingView.setVisibility(View.GONE);

        if (ContentView != null)
            ContentView.setVisibility(View.GONE);

        if (ErrorView != null)
            ErrorView.setVisibility(View.GONE);

        if (BlankView != null)
            BlankView.setVisibility(View.VISIBLE);

        // Blank shares status 4 with success, so notifyDataSetChanged does not reload from here.
        mStatus = 4;
    }

    public void gotoError() {
        // Repeated calls while in error change nothing.
        if (mStatus == 5) {
            return;
        }

        mHandler.removeCallbacksAndMessages(null);

        if (LoadingView != null)
            LoadingView.setVisibility(View.GONE);

        if (ContentView != null)
            ContentView.setVisibility(View.GONE);

        if (BlankView != null)
            BlankView.setVisibility(View.GONE);

        if (ErrorView != null)
            ErrorView.setVisibility(View.VISIBLE);

        mStatus = 5;
    }

    public void gotoLoading() {
        gotoLoading(true);
    }

    public void gotoLoading(boolean showLater) {
        // Already loading: the pending delay is kept, not restarted.
        if (mStatus == 2) {
            return;
        }

        mHandler.removeCallbacksAndMessages(null);

        if (ContentView != null)
            ContentView.setVisibility(hideContentOnAction() ? View.GONE
                    : View.VISIBLE);

        if (BlankView != null)
            BlankView.setVisibility(View.GONE);

        if (ErrorView != null)
            ErrorView.setVisibility(View.GONE);

        if (showLater) {
            // The loading view appears only after 1000 ms, so fast loads never flash it. Any later
            // state change cancels the pending reveal first.
            mHandler.postDelayed(new ShowLoadingRunnable(this), 1000);
        } else if (LoadingView != null) {
            LoadingView.setVisibility(View.VISIBLE);
        }

        mStatus = 2;
    }

    public void gotoSuccessful() {
        mHandler.removeCallbacksAndMessages(null);

        if (LoadingView != null)
            LoadingView.setVisibility(View.GONE);

        if (BlankView != null)
            BlankView.setVisibility(View.GONE);

        if (ErrorView != null)
            ErrorView.setVisibility(View.GONE);

        if (ContentView != null)
            ContentView.setVisibility(View.VISIBLE);

        mStatus = 4;

    }

    /**
     * 重置View的显示，视为重新加载数据。
     */
    public void notifyDataSetChanged() {
        if (!getAutoLoading()) {
            return;
        }

        // Loads only from the freshly initialized state, or from error when retry is allowed.
        // States 2 and 4 are left alone.
        if (mStatus == 1
                || (mStatus == 5 && getRetryOnError())) {
            onApplyLoadingData();
        }
    }

    /**
     * apply data, you should override this method
     */
    public void onApplyData() {

    }

    /**
     * apply loading data
     * <p/>
     * you should override this method when set true in {@link #getAutoLoading()}
     */
    public void onApplyLoadingData() {
        gotoLoading();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Attaching to a window triggers the first automatic load.
        notifyDataSetChanged();
    }

    protected void onBindListener() {
        if (BlankView != null) {
            BlankView.setOnClickListener(new LoadingRetryListener(this));
        }
        if (ErrorView != null) {
            ErrorView.setOnClickListener(new LoadingRetryClickListener(this));
        }
    }

    protected void onFindView() {
    }

    protected void onInjectView() {
        ViewInjector.inject(this);
    }

}
