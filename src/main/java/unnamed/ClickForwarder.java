/*
 * Forwards a click to the owning SweptPickerDialog, always passing the clicked view together with
 * the L500 engine size.
 */
package unnamed;

import android.view.View;

class ClickForwarder implements View.OnClickListener {
    final SweptPickerDialog owner;

    ClickForwarder(SweptPickerDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.onSweptSelected(v, EngineSize.L500);
    }
}
