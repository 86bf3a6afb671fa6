package unnamed;

import android.view.View;

import com.evnenor.travel.R;
import com.evnenor.travel.app.view.navigate.ListView;

/**
 * Action on a trip of My trips: asks for confirmation, then deletes the trip.
 */
public class NavigateListItemListener implements ListView.OnItemActionListener {

    final ListView listView;

    public NavigateListItemListener(ListView listView) {
        this.listView = listView;
    }

    @Override
    public void onItemAction(View view, Navigation navigation) {
        if (navigation == null) {
            return;
        }
        DialogUtils.showAlertDialog(listView.getContext(),
                listView.getContext().getString(R.string.navigate_removeconfirm),
                new NavigateRemoveConfirmListener(listView, navigation));
    }
}
