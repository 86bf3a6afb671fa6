/*
 * Turns list item actions into navigation: each callback builds an Intent on the list view's
 * context and starts an activity, except picture clicks, which hand the item to the list. Long
 * clicks open an edit screen and location clicks open a copy screen. For both, item.type 1 chooses
 * MomentsActivity and any other type chooses AddActivity, and the action is sent as an
 * AddActivity.ActionType ordinal together with the item id.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.evnenor.travel.app.activity.navigate.NavigateStartActivity;
import com.evnenor.travel.app.activity.strategy.AddActivity;
import com.evnenor.travel.app.activity.strategy.CostLogActivity;
import com.evnenor.travel.app.activity.strategy.MergeActivity;
import com.evnenor.travel.app.activity.strategy.MomentsActivity;
import com.evnenor.travel.app.view.strategy.my.ListView;

public class ListActionListener implements ListView.OnItemActionListener {

    final ListView listView;
    public ListActionListener(ListView listView) {
        this.listView = listView;
    }

    @Override
    public void onAction(View v, Place location) {
        // Empty places are ignored; otherwise the place's addr fills both the name and the addr of
        // the destination point sent as the "to" extra.
        if (!location.isEmpty()){
            Navigation.TrackPoint to = new Navigation.TrackPoint();
            to.lat = location.lat;
            to.lng = location.lng;
            to.name = location.addr;
            to.addr = location.addr;

            Intent intent = new Intent(listView.getContext(), NavigateStartActivity.class);
            intent.putExtra("to", to);
            listView.getContext().startActivity(intent);
        }
    }

    @Override
    public void onItemClick(View v, StrategyItem2 item) {
        Intent intent = new Intent(listView.getContext(), MergeActivity.class);
        intent.putExtra("id", item.id);
        // The list's whole data set travels with the chosen id as the "entity" extra.
        intent.putExtra("entity", listView.getData());
        listView.getContext().startActivity(intent);
    }

    @Override
    public void onItemLongClick(View v, StrategyItem2 item) {
        if (item.type == 1){
            Intent intent = new Intent(listView.getContext(), MomentsActivity.class);
            // Both branches send the edit ordinal; only the target activity depends on item.type.
            intent.putExtra("actiontype", AddActivity.ActionType.edit.ordinal());
            intent.putExtra("id", item.id);
            listView.getContext().startActivity(intent);
        }
        else{
            Intent intent = new Intent(listView.getContext(), AddActivity.class);
            intent.putExtra("actiontype", AddActivity.ActionType.edit.ordinal());
            intent.putExtra("id", item.id);
            listView.getContext().startActivity(intent);
        }
    }

    @Override
    public void onPictureClick(View v, StrategyItem2 item) {
        // No activity is started here; the item goes to listView.loadItem instead.
        listView.loadItem(item);
    }

    @Override
    public void onVideoClick(View v, StrategyItem2 item) {
        // The cost log screen receives only the id, not the item itself.
        Intent intent = new Intent(listView.getContext(), CostLogActivity.class);
        intent.putExtra("id", item.id);
        listView.getContext().startActivity(intent);
    }

    @Override
    public void onLocationClick(View v, StrategyItem2 item) {
        if (item.type == 1){
            Intent intent = new Intent(listView.getContext(), MomentsActivity.class);
            // Same split on item.type as onItemLongClick, but with the copy ordinal, so the target
            // screen can tell copy from edit by the "actiontype" extra.
            intent.putExtra("actiontype", AddActivity.ActionType.copy.ordinal());
            intent.putExtra("id", item.id);
            listView.getContext().startActivity(intent);
        }
        else{
            Intent intent = new Intent(listView.getContext(), AddActivity.class);
            intent.putExtra("actiontype", AddActivity.ActionType.copy.ordinal());
            intent.putExtra("id", item.id);
            listView.getContext().startActivity(intent);
        }
    }
}
