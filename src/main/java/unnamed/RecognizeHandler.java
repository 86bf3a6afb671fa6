/*
 * Updates the speech input view in response to message codes from the touch and speech listeners:
 * 0 when listening starts, 1 on a result, 2 on an error and 3 on a cancel. It shows or hides the
 * keyword text, the cancel tip and three wave views, and starts or stops their animation. It also
 * posts a delayed task that either submits the keyword or only hides the views.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.evnenor.travel.app.view.speech.RecognizeView;

public class RecognizeHandler extends Handler {

	final RecognizeView view;

	public RecognizeHandler(RecognizeView view) {
		this.view = view;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// listening started
		case 0:
			// Clearing the tag drops the previous result, because SubmitRecognizedTask reads the
			// keyword from this tag.
			RecognizeView.getKeywordView(view).setTag(null);
			RecognizeView.getKeywordView(view).setText("");
			RecognizeView.getKeywordView(view).setVisibility(View.VISIBLE);
			RecognizeView.getCancelTipView(view).setVisibility(View.VISIBLE);
			RecognizeView.getWaveLayout(view).setVisibility(View.VISIBLE);
			RecognizeView.getBezierWave0(view).setVisibility(View.VISIBLE);
			RecognizeView.getBezierWave1(view).setVisibility(View.VISIBLE);
			RecognizeView.getBezierWave2(view).setVisibility(View.VISIBLE);
			RecognizeView.getBezierWave0(view).start();
			RecognizeView.getBezierWave1(view).start();
			RecognizeView.getBezierWave2(view).start();
			break;
		// recognition completed
		case 1:
			// The submit task runs after one second. Until then the recognized text stays visible,
			// since this case leaves the keyword view and the wave layout shown.
			RecognizeView.peekHandler(view).postDelayed(new SubmitRecognizedTask(this), 1000);
			RecognizeView.getCancelTipView(view).setVisibility(View.GONE);
			RecognizeView.getBezierWave0(view).setVisibility(View.GONE);
			RecognizeView.getBezierWave1(view).setVisibility(View.GONE);
			RecognizeView.getBezierWave2(view).setVisibility(View.GONE);
			RecognizeView.getBezierWave0(view).stop();
			RecognizeView.getBezierWave1(view).stop();
			RecognizeView.getBezierWave2(view).stop();
			break;
		// error or cancelled
		case 2:
		case 3:
			// Errors and cancels get 1.5 seconds to show their text before the views hide. Any
			// other code is ignored.
			RecognizeView.peekHandler(view).postDelayed(new HideViewsTask(this), 1500);
			RecognizeView.getCancelTipView(view).setVisibility(View.GONE);
			RecognizeView.getBezierWave0(view).setVisibility(View.GONE);
			RecognizeView.getBezierWave1(view).setVisibility(View.GONE);
			RecognizeView.getBezierWave2(view).setVisibility(View.GONE);
			RecognizeView.getBezierWave0(view).stop();
			RecognizeView.getBezierWave1(view).stop();
			RecognizeView.getBezierWave2(view).stop();
			break;
		}
	}

}
