package com.evnenor.travel;

import android.content.Context;
import android.widget.Toast;
import android.widget.ToastPresenter;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/**
 * Host setting (robolectric.properties): Robolectric's Toast.makeText leaves the toast without its view, while the
 * app's ToastUtils centres the text view of the toast, as Android gives it to apps below API 30. This gives the
 * toast the platform's text view and keeps Robolectric's record of the toast.
 */
@Implements(Toast.class)
public class ToastViewShadow extends ShadowToast {

	@Implementation
	protected static Toast makeText(Context context, CharSequence text, int duration) {
		Toast toast = ShadowToast.makeText(context, text, duration);
		toast.setView(ToastPresenter.getTextToastView(context, text));
		return toast;
	}
}
