/*
 * Press-and-hold speech input. Pressing starts listening and the wave display, and releasing stops
 * listening so recognition can finish. A mostly vertical drag before release cancels instead. The
 * touch start point is stored on the view so the drag can be measured.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.evnenor.travel.R;
import com.evnenor.travel.app.view.speech.RecognizeView;
import com.evnenor.travel.external.iflytek.RecognizeManager;

public class RecognizeTouchListener implements View.OnTouchListener {

	final RecognizeView view;

	public RecognizeTouchListener(RecognizeView view) {
		this.view = view;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// The down point is saved so that the release can measure how far the finger moved.
			RecognizeView.setWaveStartX(view, event.getX());
			RecognizeView.setWaveStartY(view, event.getY());
			RecognizeView.peekHandler(view).sendEmptyMessage(0);
			RecognizeManager.get().startListening(
					new RecognizeSpeechListener(this));
			break;
		case MotionEvent.ACTION_UP:
			float dx = Math.abs(event.getX() - RecognizeView.getWaveStartX(view));
			float dy = Math.abs(event.getY() - RecognizeView.getWaveStartY(view));
			// a mostly vertical swipe cancels the input
			if (dy >= RecognizeView.getSpacingPx(view) && dy >= dx * 2) {
				RecognizeManager.get().cancelListening();
				RecognizeView.getKeywordView(view).setText(
						RecognizeView.peekContextM(view).getString(R.string.iflytek_cancelinput));
				RecognizeView.peekHandler(view).sendEmptyMessage(3);
			} else {
				RecognizeManager.get().stopListening();
			}
			break;
		// A system-cancelled gesture cancels listening like a swipe does, but does not set the
		// cancel text.
		case MotionEvent.ACTION_CANCEL:
			RecognizeManager.get().cancelListening();
			RecognizeView.peekHandler(view).sendEmptyMessage(3);
			break;
		}

		// Returning false lets the view's own touch handling run as well.
		return false;
	}

}
