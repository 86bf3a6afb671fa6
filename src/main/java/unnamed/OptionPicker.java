package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

/**
 * A list of choices in a dialog (the choices of a review field, e.g. the bike styles); the picked
 * one is written into the field's text view and handed to an optional listener.
 */
public class OptionPicker implements DialogInterface.OnClickListener {

    public interface OnOptionPickedListener {
        void onOptionPicked(int index, String value);
    }

    private final Context context;
    private String[] options;
    private TextView target;
    private OnOptionPickedListener listener;

    public OptionPicker(Context context) {
        this.context = context;
    }

    public void show(String[] options, TextView target) {
        show(options, target, null);
    }

    /** Without choices (hints not loaded, or none for the field) nothing opens. */
    public void show(String[] options, TextView target, OnOptionPickedListener listener) {
        if (options == null || options.length == 0) {
            return;
        }
        this.options = options;
        this.target = target;
        this.listener = listener;
        new AlertDialog.Builder(context).setItems(options, this).show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String value = options[which];
        if (target != null) {
            target.setText(value);
        }
        if (listener != null) {
            listener.onOptionPicked(which, value);
        }
        dialog.dismiss();
    }
}
