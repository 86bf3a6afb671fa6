/*
 * Closes the menu on click only when the tap data exists and its state is true; otherwise the
 * click does nothing.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.view.strategy.publish.AddView;

public class PublishPreviewClickListener implements View.OnClickListener {

    final AddView view;
    public  PublishPreviewClickListener(AddView view){
        this.view = view;
    }

    @Override
    public void onClick(View v) {

        if (AddView.dataForTap(view) != null) {
            if ((Boolean) AddView.stateForTap(view)) {
                AddView.closeMenuFor(view);
            }
        }
    }
}
