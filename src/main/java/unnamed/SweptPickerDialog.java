/*
 * Centered, untitled picker dialog with five buttons. The first four map to L150, L250, L300 and
 * L400 through their own handlers, each of which calls onSweptSelected; the fifth goes to a
 * ClickForwarder built with this dialog. onSweptSelected reports the size to the OnSweptListener
 * and dismisses. A back press or an outside tap cancels instead, without reporting.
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

public class SweptPickerDialog extends Dialog {

	private OnSweptListener listener;
	private Button sweptButton1;
	private Button sweptButton2;
	private Button sweptButton3;
	private Button sweptButton4;
	private Button sweptButton5;

	/**
	 * Package-visible so the per-button handlers can call it. With no listener set, the dialog
	 * still dismisses.
	 */
	final void onSweptSelected(View view, EngineSize size) {
		if(listener != null) {
			listener.onSwept(view, size);
		}

		this.dismiss();
	}

	public SweptPickerDialog(Context context) {
		super(context, R.style.MDialogStyle);

		getWindow().setGravity(Gravity.CENTER);
		// Outside taps cancel the dialog, and that path never reaches the listener.
		setCanceledOnTouchOutside(true);
		// Requested before setContentView, because window features cannot be added after content
		// is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(LayoutInflater.from(context).inflate(R.layout.view_swept_picker, null));
	}

	public void setListener(OnSweptListener l) {
		listener = l;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The buttons are looked up here, after the content view set in the constructor is in
		// place.
		sweptButton1 = (Button) findViewById(R.id.tvswept1);
		sweptButton2 = (Button) findViewById(R.id.tvswept2);
		sweptButton3 = (Button) findViewById(R.id.tvswept3);
		sweptButton4 = (Button) findViewById(R.id.tvswept4);
		sweptButton5 = (Button) findViewById(R.id.tvswept5);

		sweptButton1.setOnClickListener(new SweptPickerL150ClickListener(this));
        sweptButton2.setOnClickListener(new SweptPickerL250ClickListener(this));
        sweptButton3.setOnClickListener(new SweptPickerL300ClickListener(this));
        sweptButton4.setOnClickListener(new SweptPickerL400ClickListener(this));
        sweptButton5.setOnClickListener(new ClickForwarder(this));
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The first back press cancels the dialog explicitly and is consumed; the listener is not
		// told.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			this.cancel();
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

    public static interface OnSweptListener{
		public void onSwept(View view, EngineSize size);
	}

}
