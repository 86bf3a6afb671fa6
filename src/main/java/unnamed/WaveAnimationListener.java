package unnamed;

import android.animation.ValueAnimator;
import android.util.Log;

import com.evnenor.travel.widget.chart.BezierWaveView;

/**
 * On each animation frame, sets the wave view's phase to the animated value plus the view's
 * offset, logs the phase, and redraws.
 */
public class WaveAnimationListener implements ValueAnimator.AnimatorUpdateListener {
	final BezierWaveView view;

	public WaveAnimationListener(BezierWaveView _view) {
		view = _view;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		// Parsing the value's text accepts both Integer and Float animators. The int cast drops
		// the fraction, so 12.7 with an offset of 5 gives a phase of 17.
		float v = Float.parseFloat(animation.getAnimatedValue().toString());
		BezierWaveView.setPhase(view, (int) v + BezierWaveView.getOffset(view));
		Log.e("dbg", BezierWaveView.getPhase(view) + "");
		view.invalidate();
	}
}
