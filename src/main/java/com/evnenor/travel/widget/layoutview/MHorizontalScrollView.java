package com.evnenor.travel.widget.layoutview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.HorizontalScrollView;

import unnamed.ViewInjector;

/**
 * 带数据的HorizontalScrollView基类：构造时加载布局、注入视图、查找视图、绑定事件；
 * onResult收到数据后调用onApplyData填充视图。
 */
public abstract class MHorizontalScrollView<T> extends HorizontalScrollView {

	public T data;
	public Context mContext;
	public int state = 0;

	public MHorizontalScrollView(Context context) {
		super(context);
		initView(context);
	}

	public MHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public MHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	/**
	 * Runs from every constructor, before subclass field initializers.
	 */
	protected void initView(Context context) {
		mContext = context;
		inflateLayout();
		onInjectView();
		onFindView();
		onBindListener();
	}

	protected int getLayoutId() {
		return 0;
	}

	protected void inflateLayout() {
		int layoutId = getLayoutId();
		if (layoutId != 0) {
			LayoutInflater.from(mContext).inflate(layoutId, this, true);
		}
	}

	public void onProgress(int progress) {
		state = progress;
	}

	/**
	 * Takes the result as a plain object (subclasses route it through their own setters), stores
	 * it, refreshes the views and binds the listeners again.
	 */
	@SuppressWarnings("unchecked")
	public void onResult(Object result) {
		this.data = (T) result;
		onApplyData();
		onBindListener();
	}

	public T getData() {
		return data;
	}

	public void notifyDataSetChanged() {
		onApplyData();
	}

	protected abstract void onApplyData();

	protected void onBindListener() {
	}

	protected void onFindView() {
	}

	protected void onInjectView() {
		ViewInjector.inject(this);
	}
}
