package unnamed;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.evnenor.travel.R;

/**
 * The "+" popup of the trips list: start a team, a free ride or a navigation. Each entry hands its
 * choice to the listener set last, then the popup closes.
 */
public class AddMenuPopup extends PopupWindow {

    public interface AddMenuListener {
        void onTeamSelected(View item);

        void onRandomSelected(View item);

        void onNavigateSelected(View item);
    }

    private View root;
    private AddMenuListener listener;
    private int menuWidth;
    private int menuHeight;

    public AddMenuPopup(Context context) {
        super(context);
        root = LayoutInflater.from(context).inflate(R.layout.view_navigate_addmenu, null);
        root.findViewById(R.id.btnteam).setOnClickListener(new AddMenuItemClick(this, 0));
        root.findViewById(R.id.btnrandom).setOnClickListener(new AddMenuItemClick(this, 1));
        root.findViewById(R.id.btnnavigate).setOnClickListener(new AddMenuItemClick(this, 2));
        setContentView(root);
        setAnimationStyle(R.style.IndexMenu);
        // A transparent background lets the focusable popup close on an outside touch and Back.
        setBackgroundDrawable(new ColorDrawable(0));
        setWidth(LayoutParams.WRAP_CONTENT);
        setHeight(LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        menuWidth = root.getMeasuredWidth();
        menuHeight = root.getMeasuredHeight();
    }

    public void setListener(AddMenuListener listener) {
        this.listener = listener;
    }

    AddMenuListener getListener() {
        return listener;
    }

    /** Centres the popup over the anchor, its bottom at the anchor's top. */
    public void showAbove(View anchor) {
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        showAtLocation(anchor, Gravity.NO_GRAVITY,
                location[0] + anchor.getWidth() / 2 - menuWidth / 2,
                location[1] - menuHeight);
    }
}
