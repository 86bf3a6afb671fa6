/*
 * Lets the user pick a background music entry and hands it back to the caller. The current BgMusic
 * arrives as the serializable "entity" extra, and its id preselects a row in the list. The title
 * bar's confirm listener calls back into submitSelection, which returns the chosen item under the
 * same "entity" key with RESULT_OK. Preview playback in the list is stopped whenever the screen
 * pauses.
 */
package com.evnenor.travel.app.activity.strategy.publish;

import android.content.Intent;
import android.os.Bundle;

import com.evnenor.travel.R;
import com.evnenor.travel.activity.BaseActivity;
import com.evnenor.travel.app.view.strategy.publish.bgmusic.ListView;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.TitleBar;

import unnamed.BgMusic;
import unnamed.BgmusicBackClick;
import unnamed.BgmusicConfirmClick;

public class BgmusicActivity extends BaseActivity {

    @ViewInject
    private TitleBar titlebar;

    @ViewInject
    private ListView lstdata;

    private BgMusic music;

    // Accessor for the listener classes outside this package.
    public static void callSubmitSelection(BgmusicActivity activity) {
        activity.submitSelection();
    }

    @Override
    protected void onApplyData() {
        super.onApplyData();

        // Dereferences music, so this relies on onQueryArguments having stored a non-null entity
        // from the intent.
        lstdata.setSelectedId(music.id);
    }

    @Override
    protected void onBindListener() {
        super.onBindListener();

        titlebar.setLeftClickListener(new BgmusicBackClick(this));
        titlebar.setRightClickListener(new BgmusicConfirmClick(this));
    }

    @Override
    protected void onQueryArguments(Intent intent) {
        super.onQueryArguments(intent);

        music = (BgMusic) intent.getSerializableExtra("entity");
        if (music == null) {
            showToastMessage(R.string.error_param);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_strategy_bgmusic);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Stops any preview so music does not keep playing once the screen leaves the foreground.
        lstdata.stopPlayback();
    }

    private void submitSelection() {
        BgMusic selected = lstdata.getSelectedMusic();
        // With no row selected the screen stays open and only shows a toast, so the caller gets no
        // result.
        if (selected == null) {
            showToastMessage(R.string.strategy_bgmusic_isempty);
        } else {
            Intent intent = new Intent();
            intent.putExtra("entity", selected);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
