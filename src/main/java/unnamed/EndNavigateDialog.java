/*
 * Centered, untitled confirmation dialog whose content is inflated from a layout with one button.
 * In onCreate that button is wired to DialogConfirmClickListener, which reads confirmListener and
 * then dismisses.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.evnenor.travel.R;

public class EndNavigateDialog extends Dialog {
	/**
	 * Package-visible so DialogConfirmClickListener can read it; it may stay null, and then a
	 * click only dismisses.
	 */
	ConfirmListener confirmListener;
	private Button btnok;
	public EndNavigateDialog(Context context) {
		super(context, R.style.MDialogStyle);

		getWindow().setGravity(Gravity.CENTER);
		// Outside touches do not close it, and onKeyDown swallows the first back press, so the
		// button is the dialog's own way out.
		setCanceledOnTouchOutside(false);
		// Must come before setContentView, because window features cannot be requested once
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(LayoutInflater.from(context).inflate(R.layout.view_team_endnavigate_dialog, null));
	}

	public void setConfirmListener(ConfirmListener listener) {
		confirmListener = listener;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		btnok = (Button) findViewById(R.id.btnok);

		btnok.setOnClickListener(new DialogConfirmClickListener(this));
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			return true;
		}
		else {
			return false;
		}
	}

    @Override
    public void show() {
        super.show();

    }

    public interface ConfirmListener{
		public abstract void onConfirm(View view);
	}
}
