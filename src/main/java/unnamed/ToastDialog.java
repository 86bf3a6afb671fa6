/*
 * Dialog that behaves like a toast: a window without a title, placed at a chosen gravity and
 * optionally stretched to screen width, that can dismiss itself after a delay. Builder collects
 * the message, gravity, delay and flags, inflates the default toast layout when no content view is
 * set, fills the android.R.id.message text and constructs the dialog. show() posts a
 * DismissRunnable on the dialog's Handler when the delay is positive. If fillWidth is set, onStart
 * widens the window to the screen width each time the dialog starts.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.evnenor.travel.R;

public class ToastDialog extends Dialog {
    /**
     * The default constructor binds this Handler to the looper of the thread that builds the
     * dialog, so the auto-dismiss runs there.
     */
    protected Handler mHandler = new Handler();
    protected boolean fillWidth;
    protected int delay;

    protected ToastDialog(Context context, View contentView, int delay,
                          int gravity, int animationStyle, boolean fillWidth,
                          boolean canceledOnTouchOutside) {
        super(context, R.style.MDialogStyle);
        this.fillWidth = fillWidth;
        this.delay = delay;
        Window w = getWindow();
        w.setGravity(gravity);
        // An animationStyle of 0 falls back to the platform's standard dialog animation.
        w.setWindowAnimations(animationStyle == 0 ? android.R.style.Animation_Dialog
                : animationStyle);
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        // The no-title feature must be requested before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(contentView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Only the width follows the screen; the height stays WRAP_CONTENT, so the dialog is as
        // tall as its content.
        if (fillWidth) {
            WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            int screenWidth = wm.getDefaultDisplay().getWidth();
            getWindow().setLayout(screenWidth,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    protected void onStop() {
    }

    @Override
    public void show() {
        super.show();
        // A delay of 0 or less leaves the dialog open until it is dismissed another way; a
        // positive delay is in milliseconds, as postDelayed expects.
        if (delay > 0) {
            mHandler.postDelayed(new DismissRunnable(this), delay);
        }
    }

    public static class Builder {
        private Context mContext;
        private View contentView;
        private int delay;
        private int animationStyle;
        private CharSequence message;
        private int mGravity;
        private int messageGravity;
        private boolean fillWidth;
        private boolean mCancelable;

        /**
         * The defaults give no auto-dismiss, bottom gravity, full screen width, and cancel when
         * the user touches outside the dialog.
         */
        public Builder(Context context) {
            this.mContext = context;
            delay = 0;
            mGravity = Gravity.BOTTOM;
            fillWidth = true;
            mCancelable = true;
        }

        public Builder setDelay(int delay) {
            this.delay = delay;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.mGravity = gravity;
            return this;
        }

        public Builder setMessageGravity(int gravity) {
            this.messageGravity = gravity;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }


        public ToastDialog create() {
            // With no content view set, the builder inflates the widget_mtoast layout.
            if(contentView==null){
                contentView = LayoutInflater.from(mContext).inflate(R.layout.widget_mtoast, null);

            }
            final ToastDialog aAchieveDialog = new ToastDialog(mContext, contentView, delay,
                    mGravity, animationStyle, fillWidth, mCancelable);
            // The lookup works right after construction because the constructor has already called
            // setContentView; a layout without this id skips the message setup.
            TextView messageTV = (TextView) aAchieveDialog.findViewById(android.R.id.message);
            if (messageTV != null) {
                // A null or empty message hides the text view with GONE, so it takes no space in
                // the layout.
                if (!TextUtils.isEmpty(message)) {
                    messageTV.setText(message);
                    messageTV.setGravity(messageGravity);
                    messageTV.setVisibility(View.VISIBLE);

                } else {
                    messageTV.setVisibility(View.GONE);
                }
            }
            aAchieveDialog.setOnDismissListener(new BuilderDismissListener(this));

            // 键盘弹出时平移窗口
            aAchieveDialog.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            return aAchieveDialog;
        }
    }

}
