/*
 * Speech completion callback that starts guidance only after the spoken prompt ends, using the
 * navigate type held by the navigating activity.
 */
package unnamed;

import com.evnenor.travel.app.activity.navigate.NavigatingActivity;
import com.evnenor.travel.external.iflytek.SpeechManager;

public class NavigateSpeechListener implements SpeechManager.ISpeechListener {

    final NavigatingActivity activity;

    public NavigateSpeechListener(NavigatingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
        NavigatingActivity.getNavi(this.activity).startNavi(NavigatingActivity.getNavigateType(this.activity));
    }
}
