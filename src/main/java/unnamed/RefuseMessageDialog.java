package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.evnenor.travel.R;

/**
 * Asks for the reason of a refusal (it may stay empty) before a team application or invitation is
 * refused.
 */
public class RefuseMessageDialog extends Dialog {
    EditText tvcontent;
    OnRefuseListener listener;

    public interface OnRefuseListener {
        void onRefuse(View view, String reason);
    }

    public RefuseMessageDialog(Context context) {
        super(context, R.style.MDialogStyle);
        getWindow().setGravity(android.view.Gravity.CENTER);
        setCanceledOnTouchOutside(true);
        requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        setContentView(LayoutInflater.from(context).inflate(R.layout.view_message_refuse_dialog, null));
    }

    public void setOnRefuseListener(OnRefuseListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvcontent = (EditText) findViewById(R.id.tvcontent);
        Button btnok = (Button) findViewById(R.id.btnok);
        Button btncancel = (Button) findViewById(R.id.btncancel);
        btnok.setOnClickListener(new RefuseConfirmClickListener(this));
        btncancel.setOnClickListener(new RefuseCancelClickListener(this));
    }

    @Override
    public void show() {
        super.show();
        if (tvcontent != null) {
            tvcontent.setText("");
        }
    }
}
