/*
 * Base for LinearLayout-backed views that inflate their own layout and render one item of type T.
 * Every constructor runs initView, which inflates the layout, injects and finds views and binds
 * listeners, in that order. Data arrives through setData or the ResultCallback method onResult,
 * which stores it in three fields holding the same value, then calls onApplyData and
 * onBindListener again.
 */
package com.evnenor.travel.widget.layoutview;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import unnamed.ResultCallback;
import unnamed.ViewInjector;

public abstract class MLinearLayout<T> extends LinearLayout implements ResultCallback<T> {

	public T data; 
	/** The same data under the names the subclasses read. */
	public T mData;
	public T mDataItem;
	public Context mContext; 
	public int state = 0;
	public MLinearLayout(Context context) {
        super(context);
        initView(context);
    }

    public MLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public void startActivity(Class<?> clazz) {
		Intent intent = new Intent(mContext, clazz);
		mContext.startActivity(intent);
	}
    
	/**
	 * Runs from the constructors, so subclass field initializers have not run yet; mContext is set
	 * first because inflateLayout reads it.
	 */
	protected void initView(Context context) {
		mContext = context;
		inflateLayout(); 
		onInjectView();
		onFindView();
		onBindListener();
	} 
	@Override
	public void onProgress(int progress) {
		state = progress;
	}
	
	 
	/**
	 * Returns 0 unless a subclass overrides this or getLayoutResId, and 0 makes inflateLayout skip
	 * inflation.
	 */
	protected int getLayoutId() {
		return getLayoutResId();
	}

	/** Name some subclasses give the layout id instead of getLayoutId. */
	protected int getLayoutResId() {
		return 0;
	}
	
	@Override
	public void onResult(T result) {
		this.data = result;
		this.mData = result;
		this.mDataItem = result;
		// onBindListener runs again on every new item, so listeners can read the current data.
		onApplyData();
		onBindListener();
	}
	
	/**
	 * 加载视图
	 */
	protected void inflateLayout() {  
		int layoutId = getLayoutId();
		if(layoutId!=0) {
			LayoutInflater.from(mContext).inflate(layoutId, this, true);
		} 
	} 
	
	public T getData() {
		return data;
	}

	public void setData(T data) {
		onResult(data);
	}

	/** 以下静态方法供外部监听器调用 */
	public static <T> T getData(MLinearLayout<T> view) {
		return view.data;
	}
	
	/**
	 * 填充视图 最新数据
	 */
	protected abstract void onApplyData(); 
	
	/**
	 * Re-renders the current data without rebinding listeners.
	 */
	public void notifyDataSetChanged() { 
		onApplyData();
	}

	/**
	 * 初始事件
	 */
	protected void onBindListener() {} 
	/**
	 * 初始化视图
	 */
	protected void onFindView() {}  
	/**
	 * 注入视图
	 */
	protected void onInjectView(){ 
        ViewInjector.inject(this);
	}  
}
