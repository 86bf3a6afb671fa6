package unnamed;

import android.content.Context;

import com.evnenor.travel.R;
import com.evnenor.travel.widget.progressbar.MFooterBar;

/**
 * Footer of My trips: once every trip is loaded it shows the trip-list tip.
 */
public class NavigateFooterBar extends MFooterBar {

    public NavigateFooterBar(Context context) {
        super(context);
    }

    @Override
    public int getLoadAllLabel() {
        return R.string.navigate_detail_tip;
    }
}
