package unnamed;

import android.content.Context;

/**
 * dp to pixel conversion with the display density of the given context.
 */
public class DensityUtils {

    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }
}
