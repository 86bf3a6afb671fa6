/*
 * Toggles the menu: closes it when the toggle data exists and its state is true, and opens it
 * otherwise, including when the toggle data is still null.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.view.strategy.publish.AddView;

public class PublishToggleClickListener implements View.OnClickListener {

    final AddView view;
    public  PublishToggleClickListener(AddView view){
        this.view = view;
    }

    @Override
    public void onClick(View v) {

        if (AddView.dataForToggle(view) != null && (Boolean) AddView.stateForToggle(view)) {
            AddView.closeMenuFor(view);
        } else {
            AddView.openMenuFor(view);
        }
    }
}
