/*
 * Delayed runnable that hides the wave layout and the keyword text of a recognition view. This
 * leaves the error or cancel text on screen until it runs.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.view.speech.RecognizeView;

class HideViewsTask implements Runnable {

	final RecognizeHandler handler;

	HideViewsTask(RecognizeHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		RecognizeView.getWaveLayout(handler.view).setVisibility(View.GONE);
		RecognizeView.getKeywordView(handler.view).setVisibility(View.GONE);
	}

}
