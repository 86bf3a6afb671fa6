// Stand-in for iFlytek MSC's com.iflytek.cloud.SpeechSynthesizer: a speaker that plays to nothing. startSpeaking logs
// the text (android.util.Log, tag "SpeechSynthesizer"), keeps it for tests (getSpokenTexts), and on the main looper
// calls onSpeakBegin, onBufferProgress, onSpeakProgress and onCompleted(null). stopSpeaking ends it without callbacks.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SpeechSynthesizer {

	private static final List<String> spoken = new ArrayList<String>();

	private final Handler main = new Handler(Looper.getMainLooper());
	private final HashMap<String, String> params = new HashMap<String, String>();
	private boolean speaking;
	private int session;

	private SpeechSynthesizer() {
	}

	/** For tests: every text spoken so far, oldest first. */
	public static List<String> getSpokenTexts() {
		synchronized (spoken) {
			return new ArrayList<String>(spoken);
		}
	}

	public static SpeechSynthesizer createSynthesizer(Context context, final InitListener initListener) {
		SpeechSynthesizer s = new SpeechSynthesizer();
		if (initListener != null) {
			s.main.post(new Runnable() {
				@Override
				public void run() {
					initListener.onInit(ErrorCode.SUCCESS);
				}
			});
		}
		return s;
	}

	/** SpeechConstant.PARAMS with null clears every parameter. */
	public synchronized boolean setParameter(String key, String value) {
		if (SpeechConstant.PARAMS.equals(key) && value == null) {
			params.clear();
		} else if (value == null) {
			params.remove(key);
		} else {
			params.put(key, value);
		}
		return true;
	}

	public synchronized boolean isSpeaking() {
		return speaking;
	}

	public synchronized int startSpeaking(final String text, final SynthesizerListener l) {
		speaking = true;
		final int id = ++session;
		final int len = text == null ? 0 : text.length();
		Log.i("SpeechSynthesizer", "speak: " + text);
		synchronized (spoken) {
			spoken.add(text);
		}
		main.post(new Runnable() {
			@Override
			public void run() {
				synchronized (SpeechSynthesizer.this) {
					if (!speaking || id != session) {
						return;
					}
					speaking = false;
				}
				if (l != null) {
					l.onSpeakBegin();
					l.onBufferProgress(100, 0, len, null);
					l.onSpeakProgress(100, 0, len);
					l.onCompleted(null);
				}
			}
		});
		return ErrorCode.SUCCESS;
	}

	public synchronized void stopSpeaking() {
		speaking = false;
		session++;
	}
}
