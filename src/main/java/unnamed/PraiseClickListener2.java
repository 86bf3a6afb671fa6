/*
 * Praise toggle for the shown strategy: after UserSession.get().trylogin returns true, an ispraise
 * of 1 calls callCancelPraise and any other value calls callPraiseStrategy.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.strategy.DetailActivity;

public class PraiseClickListener2 implements View.OnClickListener {
	final DetailActivity activity;
	public PraiseClickListener2(DetailActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View view) { 
		if(UserSession.get().trylogin(activity)){
			if(DetailActivity.getStrategy(activity).ispraise == 1){
				DetailActivity.callCancelPraise(activity);
			}
			else{
				DetailActivity.callPraiseStrategy(activity); 
			}
		}
	}
}
