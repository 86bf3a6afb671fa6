/*
 * Adds a sliding side menu to an activity by forwarding content, view lookups, keys and saved
 * state to a TaskOwner delegate. Every setContentView overload ends in the two-argument one, which
 * sets the content on the activity and then hands the same view and params to the delegate. The
 * delegate is created in onCreate, so a subclass must call super.onCreate before setContentView,
 * addView or findViewById.
 */
package com.evnenor.travel.activity.slidingmenu;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.evnenor.travel.activity.LoadingActivity;
import com.evnenor.travel.widget.slidingmenu.SlidingMenu;

import unnamed.TaskOwner;

/**
 * 带侧滑菜单的Activity，所有的Activity若需要使用侧滑菜单，需继承自本类，而不是直接继承自BaseActivity
 * 
 */
public class SlidingActivity extends LoadingActivity {

	/**
	 * Null until onCreate, and every method here dereferences it.
	 */
	public TaskOwner slidingDelegate;

	/**
	 * 向Activity添加View
	 * 
	 * @param v 要添加的View
	 * @param layoutParams 该View的LayoutParams
	 */
	public void addView(View v, ViewGroup.LayoutParams layoutParams) {
		slidingDelegate.addView(v, layoutParams);
	}

	/**
	 * 向Activity添加View
	 * 
	 * @param v 要添加的View
	 */
	public void addView(View v) {
		// With no params given, the view fills its parent in both dimensions.
		addView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/**
	 * 获取侧滑菜单
	 * 
	 * @return 侧滑菜单
	 */
	public SlidingMenu getSlidingMenu() {
		return slidingDelegate.getSlidingMenu();
	}

	/**
	 * 切换左侧菜单状态
	 */
	public void toggleMenu() {
		slidingDelegate.toggleMenu();
	}

	@Override
	public View findViewById(int id) {
		// The activity's own hierarchy is searched first, and the delegate is asked only when that
		// returns null.
		View v = super.findViewById(id);
		if (v == null) {
			v = slidingDelegate.findViewById(id);
		}
		return v;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		slidingDelegate = new TaskOwner(this);
		slidingDelegate.onCreate(savedInstanceState);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The delegate gets the key first, and the activity's default handling runs only if the
		// delegate returns false.
		boolean b = slidingDelegate.onKeyDown(keyCode, event);
		if (!b) {
			b = super.onKeyDown(keyCode, event);
		}
		return b;
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);

		slidingDelegate.onPostCreate(savedInstanceState);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		slidingDelegate.onSaveInstanceState(outState);
	}

	@Override
	public void setContentView(int layoutResId) {
		// Inflated with a null parent, so the root's layout attributes are not applied and the
		// MATCH_PARENT params of the next overload are used instead.
		setContentView(getLayoutInflater().inflate(layoutResId, null));
	}

	@Override
	public void setContentView(View view) {
		setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		// The activity gets the view first, then the delegate gets the same view and params.
		super.setContentView(view, params);

		slidingDelegate.setContentView(view, params);
	}
}
