/*
 * Popup menu with five buttons. Each button gets a listener that starts one screen and then
 * dismisses this popup. The constructor inflates the layout, sets up the window and measures the
 * content once. It keeps that width and height so showAboveView can place the popup centred above
 * an anchor before the popup has been laid out.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.evnenor.travel.R;

public class IndexAddMenu extends PopupWindow {

    private View root;
    private View btnRandom;
    private View btnStrategy;
    private View btnMoments;
    private View btnNavigate;
    private View btnTeam;
    private int width;
    private int height;

    public IndexAddMenu(final Context context) {
        super(context);
        initializeView(context);
    }

    /**
     * Called from the constructor after super. The cached size stays valid only as long as the
     * content's size does not change later.
     */
    protected void initializeView(final Context context) {
        root = LayoutInflater.from(context).inflate(R.layout.view_index_add_menu, null);
        btnRandom = root.findViewById(R.id.btnrandom);
        btnRandom.setOnClickListener(new AddMenuRandomClickListener(this, context));
        btnStrategy = root.findViewById(R.id.btnstrategy);
        btnStrategy.setOnClickListener(new AddMenuStrategyClickListener(this, context));
        btnMoments = root.findViewById(R.id.btnmoments);
        btnMoments.setOnClickListener(new AddMenuMomentsClickListener(this, context));
        btnNavigate = root.findViewById(R.id.btnnavigate);
        btnNavigate.setOnClickListener(new AddMenuNavigateClickListener(this, context));
        btnTeam = root.findViewById(R.id.btnteam);
        btnTeam.setOnClickListener(new AddMenuTeamClickListener(this, context));
        setContentView(root);
        setAnimationStyle(R.style.IndexMenu);
        // A fully transparent background drawable is set, so only the inflated layout is visible.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setWidth(LayoutParams.WRAP_CONTENT);
        setHeight(LayoutParams.WRAP_CONTENT);
        // Focusable, so the popup takes input focus while it is shown.
        setFocusable(true);
        // The UNSPECIFIED constant passed as both specs lets the content report its natural size.
        // The width and height read next come from this measurement.
        root.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        height = root.getMeasuredHeight();
        width = root.getMeasuredWidth();
    }

    /**
     * Places the popup's bottom edge on the anchor's top edge and centres it horizontally.
     * Example: anchor at x=100 with width 80, menu width 200 gives x = 100 + 40 − 100 = 40. Anchor
     * top y=900 with menu height 300 gives y = 600.
     */
    public void showAboveView(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // With NO_GRAVITY these are screen offsets from the top-left. This code does not clamp a
        // negative x or y.
        this.showAtLocation(view, Gravity.NO_GRAVITY, location[0]+view.getWidth()/2-this.width/2,location[1]-this.height);
    }

}
