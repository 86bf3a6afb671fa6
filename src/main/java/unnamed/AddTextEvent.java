package unnamed;

import android.view.View;

import com.evnenor.travel.app.view.strategy.publish.AddView;

/**
 * The "text" button of an add menu: folds the menu and asks the listener to add text at the menu's
 * position (the button's id tells what to add).
 */
public class AddTextEvent implements View.OnClickListener {
    final AddView view;

    public AddTextEvent(AddView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        AddView.closeMenuFor(view);
        if (AddView.menuListenerOf(view) != null) {
            AddView.menuListenerOf(view).onMenuItemClick(v, AddView.positionForAddText(view));
        }
    }
}
