/*
 * Footer bar for the wallet score-ranking list; its only change to MFooterBar is the string
 * resource it returns as the load-all label.
 */
package unnamed;

import android.content.Context;

import com.evnenor.travel.R;
import com.evnenor.travel.widget.progressbar.MFooterBar;

public class ScoreRankingFooterBar extends MFooterBar
{
    public ScoreRankingFooterBar(Context context) {
        super(context);
    }

    @Override
    protected int getLoadAllLabel() {
        return R.string.wallet_scoreranking_loadall;
    }
}
