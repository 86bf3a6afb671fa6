/*
 * A footer bar whose load-all label is the followed-ranking string resource; everything else is
 * inherited from MFooterBar.
 */
package unnamed;

import android.content.Context;

import com.evnenor.travel.R;
import com.evnenor.travel.widget.progressbar.MFooterBar;

public class LoadAllFooterBar extends MFooterBar {

	public LoadAllFooterBar(Context context) {
		super(context);
	}

	@Override
	public int getLoadAllLabel() {
		return R.string.relation_followedranking_loadall;
	}
}
