/*
 * A wrap-content popup with two buttons, each of which starts an activity for result and then
 * dismisses the popup. The constructor inflates the content and measures it once, and
 * showAboveView uses that cached size to center the popup horizontally over an anchor with its
 * bottom edge at the anchor's top.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.evnenor.travel.R;

public class AddMenuPopup2 extends PopupWindow {
    private View root;
    private View strategyButton;
    private View momentsButton;
    private int menuWidth;
    private int menuHeight;

    public AddMenuPopup2 ( Context context ) {
        super(context);
        initializeView(context);
    }

    protected void initializeView ( Context context ) {
        root = LayoutInflater.from(context).inflate(R.layout.view_strategy_addmenu, null);

        strategyButton = root.findViewById(R.id.btnstrategy);
        strategyButton.setOnClickListener(new StrategyButtonClickListener(this, context));

        momentsButton = root.findViewById(R.id.btnmoments);
        momentsButton.setOnClickListener(new MomentsButtonClickListener(this, context));

        setContentView(root);
        setAnimationStyle(R.style.IndexMenu);
        setBackgroundDrawable(new ColorDrawable(0));
        setWidth(LayoutParams.WRAP_CONTENT);
        setHeight(LayoutParams.WRAP_CONTENT);
        setFocusable(true);

        // UNSPECIFIED specs give the content's natural size; without this call menuWidth and
        // menuHeight would stay 0 and the popup would sit at the anchor's top-left.
        root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        menuHeight = root.getMeasuredHeight();
        menuWidth = root.getMeasuredWidth();
    }

    public void showAboveView ( View anchor ) {
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);

        // Example: anchor at x=100 with width 60 and menu width 80 gives x = 100 + 30 - 40 = 90; y
        // is the anchor's screen top minus the menu height.
        showAtLocation(anchor,
                Gravity.NO_GRAVITY,
                location[0] + anchor.getWidth() / 2 - menuWidth / 2,
                location[1] - menuHeight);
    }
}
