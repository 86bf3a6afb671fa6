package com.evnenor.travel.widget.layoutview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import unnamed.ResultCallback;
import unnamed.ViewInjector;

/**
 * 带数据的RelativeLayout基类：构造时加载布局、注入视图、查找视图、绑定事件；
 * 收到数据(onResult)后调用onApplyData填充视图。
 */
public abstract class MRelativeLayout<T> extends RelativeLayout implements ResultCallback<T> {

	/** 当前数据。mData、mDataItem是子类读取同一数据时用的另两个名字，由setResultData一并设置。 */
	public T data;
	public T mData;
	public T mDataItem;
	public Context mContext;
	public int state = 0;

	public MRelativeLayout(Context context) {
		super(context);
		initView(context);
	}

	public MRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public MRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	public void startActivity(Class<?> clazz) {
		Intent intent = new Intent(mContext, clazz);
		mContext.startActivity(intent);
	}

	/** The hosting activity (mContext) receives the result. */
	public void startActivityForResult(Class<?> clazz, int requestCode) {
		((Activity) mContext).startActivityForResult(new Intent(mContext, clazz), requestCode);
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
	 * 布局id，0表示不加载布局。子类以getLayoutId、getLayoutResId或getContentResId之一给出布局。
	 */
	protected int getLayoutId() {
		return getLayoutResId();
	}

	/**
	 * 布局id的另一个名字，默认取getContentResId()
	 */
	protected int getLayoutResId() {
		return getContentResId();
	}

	/**
	 * 布局id的另一个名字，默认0(不加载布局)
	 */
	protected int getContentResId() {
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

	/** 以下静态方法供外部监听器调用 */
	public static <T> T getData(MRelativeLayout<T> view) {
		return view.data;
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
