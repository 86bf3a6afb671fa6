/*
 * Edits the title text for the publishing flow. The "text" extra seeds the input field, and
 * submitTitle returns the typed title under the same key with RESULT_OK. The title bar's next
 * button and a text watcher on the field are listener classes given this activity. They reach
 * submitTitle, the field and the length label through the static accessors.
 */
package com.evnenor.travel.app.activity.strategy.publish;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.evnenor.travel.R;
import com.evnenor.travel.activity.BaseActivity;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.TitleBar;

import unnamed.ActivityUtils;
import unnamed.StringUtils;
import unnamed.TitleBackClick;
import unnamed.TitleNextClick;
import unnamed.TitleTextWatcher;

public class TitleActivity extends BaseActivity {

    @ViewInject
    private TitleBar titlebar;

    @ViewInject
    private EditText tvcontent;

    @ViewInject
    private TextView tvlength;

    private String   mTitle;

    @Override
    protected void onApplyData() {
        super.onApplyData();

        // A missing extra leaves mTitle null, which setText shows as empty text.
        tvcontent.setText(mTitle);
    }

    @Override
    protected void onBindListener() {
        super.onBindListener();

        titlebar.setLeftClickListener(new TitleBackClick(this));
        titlebar.setRightClickListener(new TitleNextClick(this));
        tvcontent.addTextChangedListener(new TitleTextWatcher(this));
    }

    @Override
    protected void onQueryArguments(Intent intent) {
        super.onQueryArguments(intent);
        mTitle = intent.getStringExtra("text");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_strategy_title);
    }

    private void submitTitle() {
        String title = tvcontent.getText().toString();
        // An empty title keeps the screen open. The toast fills the title hint into the
        // verifyinput_plsinput format string, then the keyboard is shown and the field focused.
        if (StringUtils.isEmpty(title)) {
            showToastMessage(getString(R.string.verifyinput_plsinput, getString(R.string.strategy_title_hint)));
            ActivityUtils.showSoftInput(this, tvcontent);
            tvcontent.requestFocus();
        } else {
            Intent intent = new Intent();
            intent.putExtra("text", title);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    // Accessors for the listener classes outside this package.
    public static void callSubmitTitle(TitleActivity activity) {
        activity.submitTitle();
    }

    public static EditText getContentEdit(TitleActivity activity) {
        return activity.tvcontent;
    }

    public static TextView getLengthView(TitleActivity activity) {
        return activity.tvlength;
    }
}
