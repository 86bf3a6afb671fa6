package unnamed;

import android.view.animation.Interpolator;

import com.evnenor.travel.app.activity.navigate.MapSelectActivity;

public class EaseInterpolator implements Interpolator {
	final MapSelectActivity activity;

	public EaseInterpolator(MapSelectActivity activity) {
		this.activity = activity;
	}

	// rises from 0 to 0.5 in the first half and falls back to 0 in the second
	@Override
	public float getInterpolation(float input) {
		// For example, 0.25 gives 0.375 and 0.75 gives about 0.067; both 0 and 1 give 0.
		return (float) ((input <= 0.5) ? 0.5 - 2 * (0.5 - input) * (0.5 - input) : 0.5 - Math.sqrt((input - 0.5f) * (1.5f - input)));
	}
}
