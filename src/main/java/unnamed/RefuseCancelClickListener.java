package unnamed;

import android.view.View;

class RefuseCancelClickListener implements View.OnClickListener {
    final RefuseMessageDialog dialog;

    RefuseCancelClickListener(RefuseMessageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.cancel();
    }
}
