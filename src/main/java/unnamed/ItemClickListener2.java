/*
 * Forwards a tap on a recommend item to its section listener, with the item's user; with no
 * listener set, the tap does nothing.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.view.strategy.index.RecommendItem;

public class ItemClickListener2
  implements View.OnClickListener
{
  public ItemClickListener2(RecommendItem recommendItem)
  {
      _recommend = recommendItem;
  }

  @Override
  public void onClick(View view)
  {
    if (RecommendItem.getListener(_recommend) != null)
      RecommendItem.getListener(_recommend).onSectionClick(view, RecommendItem.getUser(_recommend));
  }

  final RecommendItem _recommend;
}
