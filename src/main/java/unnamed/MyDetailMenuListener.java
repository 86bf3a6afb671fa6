/*
 * Carries out the entries of the detail screen's drop-down menu. It reaches the activity through
 * the MyDetailMoreClickListener that installed it. Edit and copy choose their target screen by the
 * entity's type and pass an AddActivity.ActionType ordinal plus the entity id. Delete asks for
 * confirmation first, and the two log entries open their screens with the id.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.strategy.AddActivity;
import com.evnenor.travel.app.activity.strategy.CostLogActivity;
import com.evnenor.travel.app.activity.strategy.MomentsActivity;
import com.evnenor.travel.app.activity.strategy.MyDetailActivity;
import com.evnenor.travel.app.activity.strategy.VisitLogActivity;

class MyDetailMenuListener implements StrategyDetailMenu.DetailMenuListener {
  final MyDetailMoreClickListener outer;

  MyDetailMenuListener(MyDetailMoreClickListener outer1) {
    this.outer = outer1;
  }

  @Override
  public void onEdit(View itemView) {
    // Only type 1 goes to MomentsActivity. Every other type value, 0 included, goes to
    // AddActivity.
    if (MyDetailActivity.getEntity(outer.activity).type == 1) {
      Intent intent = new Intent(outer.activity, MomentsActivity.class);
      // The ordinal is sent rather than the name, so reordering ActionType changes the number the
      // opened screen reads.
      intent.putExtra("actiontype", AddActivity.ActionType.edit.ordinal());
      intent.putExtra("id", MyDetailActivity.getEntity(outer.activity).id);
      // The edit is started for a result, so it returns to this activity's onActivityResult under
      // request code 1005.
      outer.activity.startActivityForResult(intent, 1005);
    }
    else {
      Intent intent = new Intent(outer.activity, AddActivity.class);
      intent.putExtra("actiontype", AddActivity.ActionType.edit.ordinal());
      intent.putExtra("id", MyDetailActivity.getEntity(outer.activity).id);
      outer.activity.startActivityForResult(intent, 1005);
    }
  }

  @Override
  public void onDelete(View itemView) {
    // The confirmation text follows the same type test: the moments wording for type 1 and the
    // guide wording otherwise. Confirming calls callRequestDelete.
    int messageid = MyDetailActivity.getEntity(outer.activity).type == 1 ? R.string.moments_removeconfirm : R.string.strategy_removeconfirm;
    DialogUtils.showAlertDialog(outer.activity, outer.activity.getString(messageid), new MyDetailRemoveConfirmListener(this));
  }

  @Override
  public void onMerge(View itemView) {
    // The merge list is the one the list screen opens; this screen fetches the guides it needs.
    outer.activity.gotoLoading();
    // gotoLoading runs before the request, so the screen is already in its loading state while
    // MyDetailMergeCallback waits.
    new LatestStrategyPageApi(outer.activity).load(false, new MyDetailMergeCallback(outer.activity));
  }

  @Override
  public void onCopy(View itemView) {
    if (MyDetailActivity.getEntity(outer.activity).type == 1) {
      Intent intent = new Intent(outer.activity, MomentsActivity.class);
      intent.putExtra("actiontype", AddActivity.ActionType.copy.ordinal());
      intent.putExtra("id", MyDetailActivity.getEntity(outer.activity).id);
      // Copy uses startActivity, so unlike edit, no result comes back here.
      outer.activity.startActivity(intent);
    }
    else {
      Intent intent = new Intent(outer.activity, AddActivity.class);
      intent.putExtra("actiontype", AddActivity.ActionType.copy.ordinal());
      intent.putExtra("id", MyDetailActivity.getEntity(outer.activity).id);
      outer.activity.startActivity(intent);
    }
  }

  @Override
  public void onCostLog(View itemView) {
    Intent intent = new Intent(outer.activity, CostLogActivity.class);
    // The log screens receive only the entity id.
    intent.putExtra("id", MyDetailActivity.getEntity(outer.activity).id);
    outer.activity.startActivity(intent);
  }

  @Override
  public void onVisitLog(View itemView) {
    Intent intent = new Intent(outer.activity, VisitLogActivity.class);
    intent.putExtra("id", MyDetailActivity.getEntity(outer.activity).id);
    outer.activity.startActivity(intent);
  }
}
