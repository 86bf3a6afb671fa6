/*
 * Opens HisInfoActivity for the user shown in a recommend item, passing that user under the extra
 * key "entity".
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.evnenor.travel.app.activity.user.HisInfoActivity;
import com.evnenor.travel.app.view.strategy.index.RecommendItem;

public class HisInfoClickListener2
  implements View.OnClickListener
{
  public HisInfoClickListener2(RecommendItem recommendItem)
  {
      _recommend = recommendItem;
  }

  @Override
  public void onClick(View view)
  {
    Intent intent = new Intent(_recommend.getContext(), HisInfoActivity.class);
    intent.putExtra("entity", RecommendItem.getUser(_recommend));
    // The activity is started through the item's own context; the receiving activity reads the
    // same "entity" key.
    _recommend.getContext().startActivity(intent);
  }

  final RecommendItem _recommend;
}
