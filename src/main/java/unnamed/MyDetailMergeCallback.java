package unnamed;

import android.content.Intent;

import com.evnenor.travel.app.activity.strategy.MergeActivity;
import com.evnenor.travel.app.activity.strategy.MyDetailActivity;

import java.util.ArrayList;

/**
 * Opens the merge list from a guide's own screen with the user's first page of guides, as the
 * list screen hands on the guides it has loaded; the merge list ticks this guide.
 */
public class MyDetailMergeCallback extends PageCallback<PageResult<StrategyItem2>> {
  final MyDetailActivity activity;

  public MyDetailMergeCallback(MyDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onError(Request<PageResult<StrategyItem2>> request) {
    activity.gotoSuccessful();
  }

  @Override
  public void onFinish(Request<PageResult<StrategyItem2>> request) {
    activity.gotoSuccessful();
    PageResult<StrategyItem2> result = request.getParsedResult();
    if (!request.getParser().isSuccess() || result == null || result.getArray() == null) {
      if (!StringUtils.isEmpty(request.getParser().getMessage())) {
        ToastUtils.showToastMessage(request.getParser().getMessage());
      }
      return;
    }
    StrategyItem2 entity = MyDetailActivity.getEntity(activity);
    ArrayList<StrategyItem2> guides = result.getArray();
    boolean listed = false;
    for (StrategyItem2 si : guides) {
      listed |= si.id.equals(entity.id);
    }
    // A guide beyond the first page still heads the list, so that it can be ticked.
    if (!listed) {
      guides.add(0, entity);
    }
    Intent intent = new Intent(activity, MergeActivity.class);
    intent.putExtra("id", entity.id);
    intent.putExtra("entity", guides);
    activity.startActivity(intent);
  }
}
