package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.evnenor.travel.widget.slidingmenu.SlidingMenu;

/**
 * The sliding-menu half of a SlidingActivity: it keeps the content view and the menu view, puts
 * a SlidingMenu into the activity's window once the activity is created, closes an open menu
 * on Back and keeps the open state across a restart.
 */
public class TaskOwner {

    private static final String KEY_OPEN = "SlidingActivityHelper.open";
    private static final String KEY_SECONDARY = "SlidingActivityHelper.secondary";

    final Activity activity;
    SlidingMenu slidingMenu;
    private View viewAbove;
    private View viewBehind;
    private boolean attached;

    public TaskOwner(Activity activity) {
        this.activity = activity;
    }

    public void onCreate(Bundle savedInstanceState) {
        slidingMenu = new SlidingMenu(activity);
    }

    /**
     * Moves the window's content into the menu and restores a menu left open before a restart.
     */
    public void onPostCreate(Bundle savedInstanceState) {
        if (viewAbove != null) {
            attach();
        }
        boolean open = false;
        boolean secondary = false;
        if (savedInstanceState != null) {
            open = savedInstanceState.getBoolean(KEY_OPEN);
            secondary = savedInstanceState.getBoolean(KEY_SECONDARY);
        }
        if (open) {
            slidingMenu.post(new SlidingMenuToggleTask(this, open, secondary));
        }
    }

    private void attach() {
        slidingMenu.attachToActivity(activity, SlidingMenu.SLIDING_CONTENT);
        attached = true;
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean(KEY_OPEN, slidingMenu.isMenuShowing());
        outState.putBoolean(KEY_SECONDARY, slidingMenu.isSecondaryMenuShowing());
    }

    /**
     * The activity has just put this view into its window; once the menu is attached, a new
     * content view replaces the old one inside the menu.
     */
    public void setContentView(View v, ViewGroup.LayoutParams params) {
        viewAbove = v;
        if (attached) {
            attach();
        }
    }

    /**
     * Sets the menu view (behind the content).
     */
    public void addView(View v, ViewGroup.LayoutParams params) {
        viewBehind = v;
        if (params != null) {
            v.setLayoutParams(params);
        }
        slidingMenu.setMenu(v);
    }

    public SlidingMenu getSlidingMenu() {
        return slidingMenu;
    }

    public void toggleMenu() {
        slidingMenu.toggle();
    }

    public void showMenu() {
        slidingMenu.showMenu();
    }

    public void showContent() {
        slidingMenu.showContent();
    }

    /**
     * Looks in the menu view, which is not in the window until the menu is attached.
     */
    public View findViewById(int id) {
        if (slidingMenu != null) {
            View v = slidingMenu.findViewById(id);
            if (v != null) {
                return v;
            }
        }
        return viewBehind != null ? viewBehind.findViewById(id) : null;
    }

    /**
     * Back closes an open menu.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && slidingMenu != null && slidingMenu.isMenuShowing()) {
            slidingMenu.showContent();
            return true;
        }
        return false;
    }
}
