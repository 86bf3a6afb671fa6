/*
 * Converts a density-independent length to whole pixels using the screen's density.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 转换器
 * 
 */
public class DisplayUtils {
	public static int dpToPx(Context context, int dp) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		// At 160 dpi 1 dp equals 1 px; integer math truncates, e.g. densityDpi 240 and dp 3 give
		// 720 / 160 = 4, not 4.5.
		int pixels = metrics.densityDpi * dp / 160;
		return pixels;
	}
}
