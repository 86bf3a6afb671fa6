package com.evnenor.travel;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evnenor.travel.app.activity.SplashActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import stub.server.BackendServer;

/**
 * The start command (README): starts the backend replacement, launches the launcher SplashActivity as Android
 * would, lets its countdown hand over to the home screen and prints what that screen shows. Not part of the test
 * suite (surefire runs *Test classes); run with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		BackendServer.start();
		ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class,
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
		System.out.println("== " + splash.get().getClass().getSimpleName());
		print(splash.get().getWindow().getDecorView(), "  ");
		Intent next = null;
		for (int i = 0; i < 20 && next == null; i++) {
			ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
			next = Shadows.shadowOf(splash.get()).getNextStartedActivity();
		}
		if (next == null) {
			throw new IllegalStateException("the splash did not hand over");
		}
		Class<?> cls = Class.forName(next.getComponent().getClassName());
		@SuppressWarnings("unchecked")
		ActivityController<? extends android.app.Activity> home = Robolectric
				.buildActivity((Class<? extends android.app.Activity>) cls, next).setup();
		for (int i = 0; i < 5; i++) {
			ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
			Thread.sleep(300);
		}
		View decor = home.get().getWindow().getDecorView();
		System.out.println("== " + cls.getSimpleName());
		print(decor, "  ");
		BackendServer.stop();
	}

	private static void print(View v, String indent) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			System.out.println(indent + ((TextView) v).getText());
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				print(g.getChildAt(i), indent);
			}
		}
	}
}
