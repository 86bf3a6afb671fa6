/*
 * Acts only when the add-video data exists and its state is true: it reports onMenuItemClick at
 * the add-video position to the menu listener, then sets the flag false and refreshes.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.view.strategy.publish.AddView;

public class PublishCopyClickListener implements View.OnClickListener {

    final AddView view;
    public  PublishCopyClickListener(AddView view){
        this.view = view;
    }

    @Override
    public void onClick(View v) {

        if (AddView.dataForAddVideo(view) != null) {
            if ((Boolean) AddView.stateForAddVideo(view)) {
                if (AddView.menuListenerOf(view) != null) {
                    AddView.menuListenerOf(view).onMenuItemClick(v, AddView.positionForAddVideo(view));
                }

                // Cleared even when no listener is set, so repeated clicks do nothing until the
                // flag is set again.
                AddView.setDataForAddVideo(view, false);
                view.notifyDataSetChanged();
            }
        }
    }
}
