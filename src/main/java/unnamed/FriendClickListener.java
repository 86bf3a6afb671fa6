/*
 * Opens FriendActivity from a recommend item, but only when UserSession.get().trylogin returns
 * true for the item's context.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.relation.FriendActivity;
import com.evnenor.travel.app.view.strategy.index.RecommendItem;

public class FriendClickListener
  implements View.OnClickListener
{
  public FriendClickListener(RecommendItem recommendItem)
  {
      this._recommend = recommendItem;
  }

  @Override
  public void onClick(View view)
  {
    if (UserSession.get().trylogin(_recommend.getContext()))
      _recommend.startActivity(FriendActivity.class);
  }

  /**
   * The item whose context is passed to the login check and which launches the activity.
   */
  final RecommendItem _recommend;
}
