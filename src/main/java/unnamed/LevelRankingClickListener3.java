/*
 * Opens LevelRankingActivity for the recommend item's user, passing only the user's userid under
 * the extra key "id" rather than the whole user object.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.evnenor.travel.app.activity.user.LevelRankingActivity;
import com.evnenor.travel.app.view.strategy.index.RecommendItem;

public class LevelRankingClickListener3
  implements View.OnClickListener
{
  public LevelRankingClickListener3(RecommendItem recommendItem)
  {
      _recommend = recommendItem;
  }

  @Override
  public void onClick(View view)
  {
    Intent intent = new Intent(_recommend.getContext(), LevelRankingActivity.class);
    intent.putExtra("id", RecommendItem.getUser(_recommend).userid);
    // Launched through the item's context, like the other recommend-item listeners.
    _recommend.getContext().startActivity(intent);
  }

  final RecommendItem _recommend;
}
