/*
 * Footer bar for strategy lists; its only override makes MFooterBar inflate the strategy footer
 * layout.
 */
package unnamed;

import android.content.Context;

import com.evnenor.travel.R;
import com.evnenor.travel.widget.progressbar.MFooterBar;

public class StrategyFooterBar extends MFooterBar {

	public StrategyFooterBar(Context context) {
		super(context);
	}

	@Override
	protected int getContentResId() {
		return R.layout.view_strategy_footer;
	}

}
