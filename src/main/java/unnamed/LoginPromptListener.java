/*
 * Dialog click handler used by StrategyDetailCallback that finishes the owner's DetailActivity.
 */
package unnamed;

import android.view.View;

class LoginPromptListener implements View.OnClickListener{
	final StrategyDetailCallback owner;
	LoginPromptListener(StrategyDetailCallback owner){
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		owner.activity.finish();
	}
}
