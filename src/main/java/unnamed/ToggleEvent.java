package unnamed;

import android.view.View;

import com.evnenor.travel.app.view.strategy.publish.AddView;

/**
 * The "+" of an add menu: opens the menu (text, picture, video), or closes it when open, and
 * reports either to the menu's listener.
 */
public class ToggleEvent implements View.OnClickListener {
    final AddView view;

    public ToggleEvent(AddView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        boolean shown = Boolean.TRUE.equals(AddView.stateForToggle(view));
        AddView.AddViewListener listener = AddView.menuListenerOf(view);
        if (shown) {
            AddView.closeMenuFor(view);
            if (listener != null) listener.onMenuClosed(v, AddView.positionForAddText(view));
        } else {
            AddView.openMenuFor(view);
            if (listener != null) listener.onMenuOpened(v, AddView.positionForAddText(view));
        }
    }
}
