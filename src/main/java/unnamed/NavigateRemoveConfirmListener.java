package unnamed;

import android.view.View;

import com.evnenor.travel.app.view.navigate.ListView;

/**
 * "OK" on the delete-trip prompt of My trips: sends the delete request for that trip.
 */
public class NavigateRemoveConfirmListener implements View.OnClickListener {

    final ListView listView;

    final Navigation navigation;

    public NavigateRemoveConfirmListener(ListView listView, Navigation navigation) {
        this.listView = listView;
        this.navigation = navigation;
    }

    @Override
    public void onClick(View v) {
        listView.deleteNavigate(navigation);
    }
}
