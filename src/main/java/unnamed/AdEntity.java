/*
 * Ad record whose gotoAdsPage opens a screen chosen by type, always passing business as the
 * target. Type 1 opens a strategy detail screen and type 2 a user profile screen, each receiving a
 * new entity under the "entity" extra.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.evnenor.travel.activity.WebViewActivity;
import com.evnenor.travel.app.activity.strategy.DetailActivity;
import com.evnenor.travel.app.activity.user.HisInfoActivity;

public class AdEntity extends BaseEntity {
	
	private static final long serialVersionUID = -8774545124816446590L;
	
	public String id;
	public int type;
	public String title;
	public String picture;
	public String business;
	
	public void gotoAdsPage(Context context){
		switch (type) {
		case 1:
			Intent intent = new Intent(context, DetailActivity.class);
			StrategyItem2 strategy = new StrategyItem2();
			strategy.id = business;
			intent.putExtra("entity", strategy);
			context.startActivity(intent);
			break;
			
		case 2:
			Intent intent1 = new Intent(context, HisInfoActivity.class);
			NearbyUser user = new NearbyUser();
			user.userid = business;
			intent1.putExtra("entity", user);
			context.startActivity(intent1);
			break;
			
		// Any type other than 1 or 2, including the default 0, treats business as a url for the
		// web view.
		default:
			Intent intent2 = new Intent(context, WebViewActivity.class);
			intent2.putExtra("url", business);
			context.startActivity(intent2);
			break;
		}
	}
}
