package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.strategy.AddActivity;

/**
 * Leaving the guide editor once the user agrees: the stored draft is dropped and the editor closes.
 */
public class ExitConfirmClickListener implements View.OnClickListener {
    final AddActivity activity;

    public ExitConfirmClickListener(AddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppPrefs.savePublishDraft((Journal) null);
        AddActivity.finishActivity(activity);
    }
}
