/*
 * Delayed runnable that hides the recognition overlay after a result and passes the recognized
 * keyword to the view's keyword listener.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.view.speech.RecognizeView;

class SubmitRecognizedTask implements Runnable {

	final RecognizeHandler handler;

	SubmitRecognizedTask(RecognizeHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		RecognizeView.getWaveLayout(handler.view).setVisibility(View.GONE);
		RecognizeView.getKeywordView(handler.view).setVisibility(View.GONE);
		// The keyword is read from the tag, not from the visible text, so error or cancel text is
		// never submitted. A null tag becomes "".
		String keyword = RecognizeView.getKeywordView(handler.view).getTag() != null ? RecognizeView.getKeywordView(handler.view).getTag().toString() : "";
		// Nothing is delivered if the keyword is empty or there is no listener.
		if (!StringUtils.isEmpty(keyword) && RecognizeView.getKeywordListener(handler.view) != null) {
			RecognizeView.getKeywordListener(handler.view).onKeyword(keyword);
		}
	}

}
