package unnamed;

import android.view.View;

import com.evnenor.travel.app.view.strategy.publish.AddView;

/**
 * The "a video" button of an add menu: folds the menu and asks the listener to add a video at the menu's
 * position (the button's id tells what to add).
 */
public class AddVideoEvent implements View.OnClickListener {
    final AddView view;

    public AddVideoEvent(AddView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        AddView.closeMenuFor(view);
        if (AddView.menuListenerOf(view) != null) {
            AddView.menuListenerOf(view).onMenuItemClick(v, AddView.positionForAddVideo(view));
        }
    }
}
