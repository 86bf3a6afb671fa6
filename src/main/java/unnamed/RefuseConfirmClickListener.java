package unnamed;

import android.view.View;

/**
 * OK of the refuse dialog: hands the trimmed reason to the dialog's listener, then closes it.
 */
class RefuseConfirmClickListener implements View.OnClickListener {
    final RefuseMessageDialog dialog;

    RefuseConfirmClickListener(RefuseMessageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        String reason = dialog.tvcontent.getText().toString().trim();
        if (dialog.listener != null) {
            dialog.listener.onRefuse(view, reason);
        }
        dialog.dismiss();
    }
}
