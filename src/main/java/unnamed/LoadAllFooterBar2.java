/*
 * Footer bar for the user level-ranking list; its only change to MFooterBar is the string resource
 * it returns as the load-all label.
 */
package unnamed;

import android.content.Context;

import com.evnenor.travel.R;
import com.evnenor.travel.widget.progressbar.MFooterBar;

public class LoadAllFooterBar2 extends MFooterBar
{
    public LoadAllFooterBar2(Context ctx) {
        super(ctx);
    }
    @Override
    protected int getLoadAllLabel() {
        return R.string.user_levelranking_loadall;
    }
}
