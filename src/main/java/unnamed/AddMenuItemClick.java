package unnamed;

import android.view.View;

/**
 * One entry of the trips "+" popup (0 team, 1 free ride, 2 navigation): tells the popup's listener
 * and closes the popup.
 */
class AddMenuItemClick implements View.OnClickListener {

    final AddMenuPopup popup;
    final int entry;

    AddMenuItemClick(AddMenuPopup popup, int entry) {
        this.popup = popup;
        this.entry = entry;
    }

    @Override
    public void onClick(View v) {
        AddMenuPopup.AddMenuListener listener = popup.getListener();
        popup.dismiss();
        if (listener == null)
            return;
        if (entry == 0)
            listener.onTeamSelected(v);
        else if (entry == 1)
            listener.onRandomSelected(v);
        else
            listener.onNavigateSelected(v);
    }
}
