/*
 * Dialog that asks for a reason before a team join and hands that reason to an OnJoinListener. The
 * constructor styles and fills the window, and onCreate finds the views and wires the confirm and
 * cancel handlers. Those handlers read the package-private tvcontent and listener fields directly.
 * Confirm passes a non-empty reason to the listener, while cancel, the back key or a touch outside
 * close it without a call.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.evnenor.travel.R;

public class TeamJoinDialog extends Dialog {
    private Button btncancel;
    private Button btnok;
    OnJoinListener listener;
    /**
     * Null until onCreate runs, which Dialog does during the first show().
     */
    EditText tvcontent;

    public interface OnJoinListener {
        void onJoin(View view, String reason);
    }

    public TeamJoinDialog(Context context) {
        super(context, R.style.MDialogStyle);
        // 17 is Gravity.CENTER.
        getWindow().setGravity(17);
        setCanceledOnTouchOutside(true);
        // Feature 1 is Window.FEATURE_NO_TITLE. Android requires features to be requested before
        // content is set, so this must precede setContentView.
        requestWindowFeature(1);
        setContentView(LayoutInflater.from(context).inflate(R.layout.view_team_join_dialog, null));
    }

    /**
     * The listener may be left null, and JoinConfirmClickListener checks for that.
     */
    public void setOnJoinListener(OnJoinListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.tvcontent = (EditText) findViewById(R.id.tvcontent);
        this.btnok = (Button) findViewById(R.id.btnok);
        this.btncancel = (Button) findViewById(R.id.btncancel);
        this.btnok.setOnClickListener(new JoinConfirmClickListener(this));
        this.btncancel.setOnClickListener(new JoinCancelClickListener(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 4 is the back key; only its first press cancels the dialog
        if (keyCode != 4 || event.getRepeatCount() != 0) {
            return false;
        }
        cancel();
        return true;
    }

    @Override
    public void show() {
        // super.show() runs onCreate the first time, so tvcontent is bound afterwards. Clearing it
        // then makes every showing start with an empty reason.
        super.show();
        if (this.tvcontent != null) {
            this.tvcontent.setText("");
        }
    }
}
