/*
 * Reads the default display's pixel width and height, density and status-bar height once, when the
 * lazily created singleton is first built, and caches them in fields. Nothing in this class reads
 * them again, so values taken at creation stay as they were.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.evnenor.travel.Application;

public class ScreenMetrics {
    private static final byte[] mLock = new byte[0];
    private static ScreenMetrics instance = null;
    private Context mContext = null;
    private int densityDpi;
    private double density;
    private float statusBarHeight;
    private int screenWidth;
    private int screenHeight;

    private ScreenMetrics(Context context) {
        this.mContext = context;
        initialize();
    }

    private void initialize() {
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) this.mContext.getSystemService("window")).getDefaultDisplay().getMetrics(dm);
        this.screenWidth = dm.widthPixels;
        this.screenHeight = dm.heightPixels;
        this.density = dm.density;
        this.densityDpi = dm.densityDpi;
        loadStatusBarHeight();
    }

    public static final ScreenMetrics getInstance() {
        synchronized (mLock) {
            if (instance == null) {
                instance = new ScreenMetrics(Application.getInstance());
            }
            ScreenMetrics screenMetrics = instance;
            return screenMetrics;
        }
    }

    // reads the system status bar height through the internal dimen resource
    private void loadStatusBarHeight() {
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            // Reads the resource id from the internal field by reflection and converts it to
            // pixels; any failure is printed and leaves statusBarHeight at 0.
            this.statusBarHeight = Application.getInstance().getResources().getDimensionPixelSize(Integer.parseInt(c.getField("status_bar_height").get(c.newInstance()).toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getScreenWidth() {
        return this.screenWidth;
    }

    public int getScreenHeight() {
        return this.screenHeight;
    }
}
