/*
 * Displays an image fetched by URL through the shared ImageLoader, using resource ids for loading,
 * tap-to-load and error states that are read from MImageView attributes. setImageUrl is the entry
 * point. It skips a repeat of the same URL while that URL is loading or loaded; otherwise it
 * resets the status and starts a local load, a tap-to-load placeholder load or a web load. With
 * tap-to-load enabled, the view's own click handler is an ImageClickListener2, and outside
 * listeners are stored in mClickListener instead. Detaching resets the status to NOTSET, so
 * reattaching requests the current URL again.
 */
package com.evnenor.travel.widget.imageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.evnenor.travel.R;

import unnamed.ImageClickListener2;
import unnamed.ImageLoadCallback;
import unnamed.ImageLoadCallbackWithListener;
import unnamed.ImageLoader;

/**
 * 显示缩略图 提供image url set/get，图片缓存placeholder
 */
public class MThumbImageView extends MRecycleImageView {
	/**
	 * Values for mLoadStatus; only LOADING and SUCC make setImageUrl skip a repeated URL.
	 */
	protected final static int NOTSET = 0;
	protected final static int LOADING = 1;
	protected final static int SUCC = 2;
	protected final static int ERROR = 3;
	
	public int mLoadStatus;

	public String mImageUrl;
	
	public String mImageFolder;
	
	public MRecycleImageView.BaseCallback mStatusListener;
	
	public MImageView.ProcessCallback mProcessCallback;

	protected int mTapToLoadResID;

	public int mLoadingResID;

	public int mLoadErrResID;
	
	protected boolean mCheckPicMode;

	protected boolean mEnableTapToLoad;

	public View.OnClickListener mClickListener;
	
	public boolean mCircle;
	/**
	 * Handler bound to the looper of the thread that constructs the view.
	 */
	protected Handler mHandler = new Handler();
    public int mRoundCorner;
	
    protected boolean isTextMode()
    {
    	return mCheckPicMode;
    }
    
	public MThumbImageView(Context context) {
		super(context);
		initializeImageView();
	}

	public MThumbImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initializeImageView();
	}

	public MThumbImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initializeImageView();
	}
	
	public String getImageUrl() {
		return mImageUrl;
	}
	
	@Override
	public void setOnClickListener(View.OnClickListener l) {
		// With tap-to-load on, the given listener is only kept, so the ImageClickListener2 stays
		// the view's click handler.
		if(mEnableTapToLoad)
		{
			this.mClickListener = l;
		}
		else
		{
			super.setOnClickListener(l);
		}
	}
	
	protected boolean defaultEnabledTapToLoad()
	{
		return true;
	} 

	@Override
	protected void initializeAttr(AttributeSet attrs, int defStyle) {
		super.initializeAttr(attrs, defStyle);
		
		final Context context = getContext();

		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MImageView, defStyle, 0);
        setImageCacheFolder(a.getString(4));
        setTapToLoadResID(a.getResourceId(0, 0));
        setLoadingResID(a.getResourceId(1, 0));
        setLoadErrResID(a.getResourceId(2, 0));
        mCircle = a.getBoolean(9, false);
        mRoundCorner = (int) a.getDimension(10, 0f);
        // The absent-attribute default comes from defaultEnabledTapToLoad(), so subclasses can
        // change it.
        mEnableTapToLoad =  a.getBoolean(3, defaultEnabledTapToLoad());
        if(mEnableTapToLoad)
        {
        	super.setOnClickListener(new ImageClickListener2(this));
        }
        // Must come after all reads, since a recycled TypedArray can no longer be used.
        a.recycle(); 
	}
	
	public void setProcessCallbackListener(MImageView.ProcessCallback listener) 
	{
		mProcessCallback = listener;
	}
	
	protected void initializeImageView() {
		// The initial status is NOTSET, so the skip check fails; an empty URL then clears the
		// drawable and sets mLoadingResID as the background.
		setImageUrl(null);
	}
	
	/**
	 * The parameter is only the placeholder given to the callback; an empty URL ignores it and
	 * uses mLoadingResID as the background.
	 */
	protected void loadImageLocal(int loadingResId) {
		if (TextUtils.isEmpty(mImageUrl)) {
			setImageDrawable(null) ;
			setBackgroundResource(mLoadingResID);
			return;
		}

		mLoadStatus = LOADING;

		// Apart from the callback type, this call differs from loadImageWeb only in passing false
		// instead of true.
		ImageLoader.getInstance().loadImage(this,mImageUrl,0,0,false,
				new ImageLoadCallback(this,loadingResId));
	}
	
	public void loadImageWeb() {
		if (TextUtils.isEmpty(mImageUrl)) {
			setImageDrawable(null) ;
			setBackgroundResource(mLoadingResID);
			return;
		}
		mLoadStatus = LOADING;
		
		ImageLoader.getInstance().loadImage(this,mImageUrl,0,0,true,
				new ImageLoadCallbackWithListener(this));
	}
	

	@Override
	protected void onAttachedToWindow() {

		super.onAttachedToWindow();
		// Because detach set the status to NOTSET, this passes the same-URL check and starts a
		// fresh load.
		setImageUrl(mImageUrl);
	}
	
	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		//release the LoadStatus
		mLoadStatus = NOTSET;
	}
	
	public void setImageUrl(String url) {
		setImageUrl(url, false);
	}
	
	public void setImageUrl( String url , boolean local ) {
		//相同的url正在加载或已加载成功时不再重新加载
		if((mLoadStatus == SUCC || mLoadStatus == LOADING) && ((url == null && mImageUrl == null)
				|| (url != null && url.equals(mImageUrl))))
			return;
		mImageUrl = url;
		mLoadStatus = NOTSET;
		// A local load takes priority over check-pic mode, which loads with the tap-to-load
		// placeholder instead of the loading one.
		if(local)
		{
			loadImageLocal(mLoadingResID);
		}
		else if (isTextMode())
		{
			loadImageLocal(mTapToLoadResID);
		}
		else
		{
			loadImageWeb();
		}
	}
	
	public void setCheckPicMode(boolean checkPicMode) {
		this.mCheckPicMode = checkPicMode;
	}
	
    public void setImageCacheFolder(String folder) {
    	mImageFolder = folder;
    }
	
	
	public void setTapToLoadResID(int acresID) {
		mTapToLoadResID = acresID; 
	}
	
	public void setLoadingResID(int resID) {
		this.mLoadingResID = resID;
	}
	
	public void setLoadErrResID(int resID) {
		this.mLoadErrResID = resID;
	}
	
	public void setStatusListener(MRecycleImageView.BaseCallback listener)
	{
		this.mStatusListener = listener;
	}

}
