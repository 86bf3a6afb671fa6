package com.evnenor.travel.widget.layoutview;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import unnamed.ResultCallback;
import unnamed.ViewInjector;

/**
 * 带数据的FrameLayout基类：构造时加载布局、注入视图、查找视图、绑定事件；
 * 收到数据(onResult)后调用onApplyData填充视图。
 */
public abstract class MFrameLayout<T> extends FrameLayout implements ResultCallback<T> {

	/** 当前数据。mData、mDataItem是子类读取同一数据时用的另两个名字，由setResultData一并设置。 */
	public T data;
	public T mData;
	public T mDataItem;
	public Context mContext;
	public int state = 0;

	public MFrameLayout(Context context) {
		super(context);
		initView(context);
	}

	public MFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public MFrameLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	public void startActivity(Class<?> clazz) {
		Intent intent = new Intent(mContext, clazz);
		mContext.startActivity(intent);
	}

	/**
	 * Runs from every constructor, before subclass field initializers. The layout is inflated
	 * first so injection and lookups find its child views.
	 */
	protected void initView(Context context) {
		mContext = context;
		inflateLayout();
		onInjectView();
		onFindView();
		onBindListener();
	}

	/**
	 * 布局id，0表示不加载布局
	 */
	protected int getLayoutId() {
		return 0;
	}

	/**
	 * 加载视图
	 */
	protected void inflateLayout() {
		int layoutId = getLayoutId();
		if (layoutId != 0) {
			LayoutInflater.from(mContext).inflate(layoutId, this, true);
		}
	}

	@Override
	public void onProgress(int progress) {
		state = progress;
	}

	/**
	 * Stores the data, refreshes the views, then binds the listeners again.
	 */
	@Override
	public void onResult(T result) {
		setResultData(result);
		onApplyData();
		onBindListener();
	}

	public void setData(T data) {
		onResult(data);
	}

	protected void setResultData(T result) {
		this.data = result;
		this.mData = result;
		this.mDataItem = result;
	}

	public T getData() {
		return data;
	}

	/**
	 * Re-applies the current data without rebinding listeners.
	 */
	public void notifyDataSetChanged() {
		onApplyData();
	}

	/**
	 * 填充视图 最新数据
	 */
	protected abstract void onApplyData();

	/**
	 * 初始事件
	 */
	protected void onBindListener() {
	}

	/**
	 * 初始化视图
	 */
	protected void onFindView() {
	}

	/**
	 * 注入视图
	 */
	protected void onInjectView() {
		ViewInjector.inject(this);
	}
}
