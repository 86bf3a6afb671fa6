package com.evnenor.travel.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.evnenor.travel.R;

import java.util.ArrayList;

import unnamed.ActivityStack;
import unnamed.Job;
import unnamed.TaskHost;
import unnamed.TaskRegistry;
import unnamed.ToastUtils;
import unnamed.UserSession;
import unnamed.ViewInjector;

/**
 * 所有界面的基类
 * <p>
 * Order of the hooks: onCreate reads the intent (onQueryArguments); the subclass then calls
 * setContentView, after which the @ViewInject fields are bound, onFindView, onBindListener and
 * onApplyData run once. Each screen registers itself in ActivityStack while it lives, and the
 * loaders started for it (TaskRegistry) are cancelled when it is destroyed.
 */
public abstract class BaseActivity extends Activity implements TaskHost, TaskRegistry {

	private final ArrayList<Job> tasks = new ArrayList<Job>();
	private boolean viewCreated;
	private boolean destroyed;

	/**
	 * 是否全屏（无状态栏）
	 */
	protected boolean isFullScreen() {
		return false;
	}

	/**
	 * 状态栏颜色，0 表示使用主题的颜色
	 */
	protected int getStatusBarColor() {
		return getResources().getColor(R.color.main_fg);
	}

	/**
	 * 进入界面时是否提示服务端下发的提示消息
	 */
	protected boolean checkAlertMsg() {
		return true;
	}

	/**
	 * 读取传入参数
	 */
	protected void onQueryArguments(Intent intent) {
	}

	/**
	 * 查找视图（@ViewInject 之外的）
	 */
	protected void onFindView() {
	}

	/**
	 * 绑定事件
	 */
	protected void onBindListener() {
	}

	/**
	 * 填充数据
	 */
	protected void onApplyData() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		if (isFullScreen()) {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		} else {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			int color = getStatusBarColor();
			if (color != 0 && Build.VERSION.SDK_INT >= 21) {
				getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				getWindow().setStatusBarColor(color);
			}
		}
		super.onCreate(savedInstanceState);
		ActivityStack.getInstance().pushActivity(this);

		Intent intent = getIntent();
		onQueryArguments(intent != null ? intent : new Intent());
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		onContentViewSet();
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		onContentViewSet();
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		onContentViewSet();
	}

	/**
	 * Binds the views once, on the first setContentView. Subclasses that wrap their content call
	 * setContentView again through super, which then does nothing more.
	 */
	private void onContentViewSet() {
		if (viewCreated)
			return;
		viewCreated = true;
		ViewInjector.inject(this);
		onFindView();
		onBindListener();
		onApplyData();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (checkAlertMsg())
			UserSession.get().checkAlertMsg(this);
	}

	@Override
	protected void onDestroy() {
		destroyed = true;
		cancelTasks();
		ActivityStack.getInstance().removeActivity(this);
		super.onDestroy();
	}

	public boolean isActivityDestroyed() {
		return destroyed;
	}

	// TaskRegistry: the loaders started for this screen

	@Override
	public void registTask(Job job) {
		synchronized (tasks) {
			if (job != null && !tasks.contains(job))
				tasks.add(job);
		}
	}

	@Override
	public void unregistTask(Job job) {
		synchronized (tasks) {
			tasks.remove(job);
		}
	}

	private void cancelTasks() {
		ArrayList<Job> copy;
		synchronized (tasks) {
			copy = new ArrayList<Job>(tasks);
			tasks.clear();
		}
		for (Job job : copy) {
			try {
				job.cancel();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	// helpers used by the screens

	public void startActivity(Class<?> clazz) {
		startActivity(new Intent(this, clazz));
	}

	public void startActivityForResult(Class<?> clazz, int requestCode) {
		startActivityForResult(new Intent(this, clazz), requestCode);
	}

	public void showToastMessage(int resId) {
		ToastUtils.showToastMessage(resId);
	}

	public void showToastMessage(String msg) {
		ToastUtils.showToastMessage(msg);
	}
}
