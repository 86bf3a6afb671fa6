/*
 * Centred, title-less dialog with five actions on a strategy: edit, delete, merge, copy and cost
 * log. The constructor is public and there is no shared instance, so each caller owns its dialog
 * and its listener. The buttons are looked up and wired in onCreate. Each one calls the matching
 * ListMenuListener method if a listener is set, then dismisses the dialog.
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

import com.evnenor.travel.R;

public class StrategyListMenu extends Dialog {
	private View btnEdit;
	private View btnDelete;
	private View btnMerge;
	private View btnCopy;
	private View btnCostLog;

	ListMenuListener listener;

	public StrategyListMenu(Context context) {
		super(context, R.style.MDialogStyle);
		this.getWindow().setGravity(Gravity.CENTER);
		setCanceledOnTouchOutside(true);
		// requestWindowFeature has to run before setContentView adds content; swapping these two
		// lines would throw.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(LayoutInflater.from(context).inflate(R.layout.view_strategy_mine_list_menu, null));
	}
	public void setListener(ListMenuListener value) {
		listener = value;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Views are looked up here rather than in the constructor; onCreate runs on the first
		// show, after the content view has been set.
		btnEdit = findViewById(R.id.btnedit);
		btnDelete = findViewById(R.id.btndelete);
		btnMerge = findViewById(R.id.btnmerge);
		btnCopy = findViewById(R.id.btncopy);
		btnCostLog = findViewById(R.id.btncostlog);

		btnEdit.setOnClickListener(new ListEditClickListener(this));
		btnDelete.setOnClickListener(new ListDeleteClickListener(this));
		btnMerge.setOnClickListener(new ListMergeClickListener(this));
		btnCopy.setOnClickListener(new ListCopyClickListener(this));
		btnCostLog.setOnClickListener(new ListCostLogClickListener(this));
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back without key repeat cancels the dialog and consumes the event. Any other key returns
		// false without reaching the superclass handler.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			cancel();
		}
		else {
			return false;
		}

		return true;
	}
	@Override
	public void show() {
		super.show();
	}
	public interface ListMenuListener{
		void onEdit(View sender);
		void onDelete(View sender);
		void onMerge(View sender);
		void onCopy(View sender);
		void onCostLog(View sender);
	}
}
