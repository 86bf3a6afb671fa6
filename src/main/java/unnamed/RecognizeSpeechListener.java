/*
 * Receives the speech recognition result for one press of the speaker button. It writes the
 * keyword or the error text into the keyword view and sends the matching message code to the
 * view's handler.
 */
package unnamed;

import com.evnenor.travel.R;
import com.evnenor.travel.app.view.speech.RecognizeView;
import com.evnenor.travel.external.iflytek.RecognizeManager;

class RecognizeSpeechListener implements RecognizeManager.ISpeechListener {

	final RecognizeTouchListener touchListener;

	RecognizeSpeechListener(RecognizeTouchListener touchListener) {
		this.touchListener = touchListener;
	}

	@Override
	public void onCompleted(boolean hasVolume, String keyword) {
		// One trailing punctuation mark, full-width or ASCII, is cut off, so "hello." becomes
		// "hello". Only the last character is checked, so "ok.." becomes "ok.".
		if (!StringUtils.isEmpty(keyword)) {
			if (keyword.endsWith("。")
					|| keyword.endsWith(".")
					|| keyword.endsWith("，")
					|| keyword.endsWith(",")
					|| keyword.endsWith("；")
					|| keyword.endsWith(";")
					|| keyword.endsWith("：")
					|| keyword.endsWith(":")
					|| keyword.endsWith("“")
					|| keyword.endsWith("”")
					|| keyword.endsWith("‘")
					|| keyword.endsWith("’")
					|| keyword.endsWith("\"")
					|| keyword.endsWith("'")) {
				keyword = keyword.substring(0, keyword.length() - 1);
			}

		}
		RecognizeView.getKeywordView(touchListener.view).setText(keyword);
		// The tag holds the text that SubmitRecognizedTask delivers later; the visible text shows
		// the same value in the meantime.
		RecognizeView.getKeywordView(touchListener.view).setTag(keyword);
		// Without volume this listener sends no completion message, so it never posts the submit
		// task.
		if (hasVolume) {
			RecognizeView.peekHandler(touchListener.view).sendEmptyMessage(1);
		}
	}

	@Override
	public void onError(int errorCode, String errorMessage) {
		// 10118: nothing was heard
		String error = errorCode == 10118 ? RecognizeView.peekContextI(touchListener.view)
				.getString(R.string.iflytek_noinput) : errorMessage;
				RecognizeView.getKeywordView(touchListener.view).setText(error);
				// Code 2 makes the handler hide the views after a delay, leaving this error text
				// visible until then.
				RecognizeView.peekHandler(touchListener.view).sendEmptyMessage(2);
	}

}
