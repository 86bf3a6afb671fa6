/*
 * Acts only when the add-text data exists and its state is true: it reports onMenuOpened at the
 * add-text position to the menu listener, then sets the flag false and refreshes.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.view.strategy.publish.AddView;

public class PublishUpClickListener implements View.OnClickListener {

    final AddView view;
    public PublishUpClickListener(AddView view){
        this.view = view;
    }
    @Override
    public void onClick(View v) {

        if (AddView.dataForAddText(view) != null) {
            if ((Boolean) AddView.stateForAddText(view)) {
                if (AddView.menuListenerOf(view) != null) {
                    AddView.menuListenerOf(view).onMenuOpened(v, AddView.positionForAddText(view));
                }

                // Cleared even when no listener is set, so repeated clicks do nothing until the
                // flag is set again.
                AddView.setDataForAddText(view, false);
                view.notifyDataSetChanged();
            }
        }
    }
}
