// Stand-in for iFlytek MSC's com.iflytek.cloud.SpeechRecognizer: a microphone that "hears" what a caller queued with
// SpeechRecognizer.queueText(text) (a test, or the start command). A session started by startListening calls, on the
// main looper: onBeginOfSpeech, onVolumeChanged, onEndOfSpeech, then onResult once per sentence (split after
// punctuation), in the IAT JSON form {"sn":n,"ls":last,"bg":0,"ed":0,"ws":[{"bg":0,"cw":[{"sc":0.0,"w":word}]}...]},
// the last one with isLast true. With nothing queued the session ends with onError(10118, no speech).
// stopListening ends the session early (results still come); cancel drops it without callbacks.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.BreakIterator;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class SpeechRecognizer {

	private static final LinkedList<String> queued = new LinkedList<String>();

	private final Handler main = new Handler(Looper.getMainLooper());
	private final HashMap<String, String> params = new HashMap<String, String>();
	private RecognizerListener listener;
	private boolean listening;
	private int session;

	private SpeechRecognizer() {
	}

	/** What the user will say in the next session; each call is one session's speech. */
	public static void queueText(String text) {
		synchronized (queued) {
			queued.add(text);
		}
	}

	public static SpeechRecognizer createRecognizer(Context context, final InitListener initListener) {
		SpeechRecognizer r = new SpeechRecognizer();
		if (initListener != null) {
			r.main.post(new Runnable() {
				@Override
				public void run() {
					initListener.onInit(ErrorCode.SUCCESS);
				}
			});
		}
		return r;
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

	public synchronized boolean isListening() {
		return listening;
	}

	public synchronized int startListening(final RecognizerListener l) {
		if (listening) {
			return ErrorCode.ERROR_ENGINE_BUSY;
		}
		listening = true;
		listener = l;
		final int id = ++session;
		main.post(new Runnable() {
			@Override
			public void run() {
				RecognizerListener cur = current(id);
				if (cur != null) {
					cur.onBeginOfSpeech();
					cur.onVolumeChanged(10, new byte[0]);
				}
			}
		});
		main.post(new Runnable() {
			@Override
			public void run() {
				finish(id);
			}
		});
		return ErrorCode.SUCCESS;
	}

	public synchronized void stopListening() {
		if (!listening) {
			return;
		}
		final int id = session;
		main.post(new Runnable() {
			@Override
			public void run() {
				finish(id);
			}
		});
	}

	public synchronized void cancel() {
		listening = false;
		listener = null;
		session++;
	}

	private synchronized RecognizerListener current(int id) {
		return listening && id == session ? listener : null;
	}

	private void finish(int id) {
		RecognizerListener l;
		synchronized (this) {
			l = current(id);
			if (l == null) {
				return;
			}
			listening = false;
		}
		String text;
		synchronized (queued) {
			text = queued.poll();
		}
		if (text == null || text.length() == 0) {
			l.onError(new SpeechError(ErrorCode.MSP_ERROR_NO_DATA, "您好像没有说话哦"));
			return;
		}
		l.onEndOfSpeech();
		List<String> sentences = sentences(text);
		for (int i = 0; i < sentences.size(); i++) {
			boolean last = i == sentences.size() - 1;
			l.onResult(new RecognizerResult(toIatJson(i + 1, last, sentences.get(i))), last);
		}
	}

	private static List<String> sentences(String text) {
		List<String> out = new ArrayList<String>();
		StringBuilder cur = new StringBuilder();
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			cur.append(c);
			if ("。，！？；,.!?;".indexOf(c) >= 0) {
				out.add(cur.toString());
				cur.setLength(0);
			}
		}
		if (cur.length() > 0) {
			out.add(cur.toString());
		}
		return out;
	}

	private static String toIatJson(int sn, boolean last, String sentence) {
		try {
			JSONArray ws = new JSONArray();
			BreakIterator words = BreakIterator.getWordInstance(Locale.CHINA);
			words.setText(sentence);
			int start = words.first();
			for (int end = words.next(); end != BreakIterator.DONE; start = end, end = words.next()) {
				JSONObject cw = new JSONObject();
				cw.put("sc", 0.0);
				cw.put("w", sentence.substring(start, end));
				JSONObject w = new JSONObject();
				w.put("bg", 0);
				w.put("cw", new JSONArray().put(cw));
				ws.put(w);
			}
			JSONObject r = new JSONObject();
			r.put("sn", sn);
			r.put("ls", last);
			r.put("bg", 0);
			r.put("ed", 0);
			r.put("ws", ws);
			return r.toString();
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}
}
