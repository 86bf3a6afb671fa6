package unnamed;

import android.view.View;

import com.evnenor.travel.app.view.strategy.publish.AddView;

/**
 * A tap on an add menu outside its buttons: folds the menu back when it is open.
 */
public class PlayParagraphEvent implements View.OnClickListener {
    final AddView view;

    public PlayParagraphEvent(AddView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (Boolean.TRUE.equals(AddView.stateForTap(view))) {
            AddView.closeMenuFor(view);
            if (AddView.menuListenerOf(view) != null) {
                AddView.menuListenerOf(view).onMenuClosed(v, AddView.positionForAddText(view));
            }
        }
    }
}
