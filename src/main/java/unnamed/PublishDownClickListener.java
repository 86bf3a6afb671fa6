/*
 * Acts only when the add-picture data exists and its state is true: it reports onMenuClosed at the
 * add-picture position to the menu listener, then sets the flag false and refreshes.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.view.strategy.publish.AddView;

public class PublishDownClickListener implements View.OnClickListener {

    final AddView view;
    public PublishDownClickListener(AddView view){
        this.view = view;
    }
    @Override
    public void onClick(View v) {

        if (AddView.dataForAddPicture(view) != null) {
            if ((Boolean) AddView.stateForAddPicture(view)) {
                if (AddView.menuListenerOf(view) != null) {
                    AddView.menuListenerOf(view).onMenuClosed(v, AddView.positionForAddPicture(view));
                }

                // Cleared even when no listener is set, so repeated clicks do nothing until the
                // flag is set again.
                AddView.setDataForAddPicture(view, false);
                view.notifyDataSetChanged();
            }
        }
    }
}
