/*
 * Same construction pattern as the linear layout base, but on a ScrollView and without the result
 * callback: constructors inflate, inject, find and bind in order, and setData stores the item in
 * three fields before calling onApplyData and onBindListener.
 */
package com.evnenor.travel.widget.layoutview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ScrollView;

import unnamed.ViewInjector;

public abstract class MScrollView<T> extends ScrollView   {
	public T data; 
	/** The same data under the name the subclasses read. */
	public T mData;
	public T mDataItem;
	public Context mContext;  
	public MScrollView(Context context) {
        super(context);
        initView(context);
    }

    public MScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }
     
    protected void initView(Context context) {
		mContext = context;
		inflateLayout(); 
		onInjectView();
		onFindView();
		onBindListener();
	}  
	/**
	 * 布局id
	 */
	public int getLayoutId() {
		// Falls through getLayoutResId to getContentResId, so a subclass may override any of the
		// three; the default 0 means nothing is inflated.
		return getLayoutResId();
	} 

	/** Names some subclasses give the layout id instead of getLayoutId. */
	protected int getLayoutResId() {
		return getContentResId();
	}

	protected int getContentResId() {
		return 0;
	}
	
	public void setData(T data) {
		this.data = data;
		this.mData = data;
		this.mDataItem = data;
		onApplyData();
		// Listener binding is repeated after each data change.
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
	
	/**
	 * 填充视图 最新数据
	 */
	protected abstract void onApplyData(); 
	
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
