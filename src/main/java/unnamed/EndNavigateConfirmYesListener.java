/*
 * Yes-button action that ends active guidance in three steps: stop the navigator, announce the end
 * by speech, then hand off to the activity's finishing routine.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.navigate.NavigatingActivity;
import com.evnenor.travel.external.iflytek.SpeechManager;

class EndNavigateConfirmYesListener implements View.OnClickListener {

    final EndNavigateConfirmListener holder;

    EndNavigateConfirmYesListener(EndNavigateConfirmListener holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        NavigatingActivity.getNavi(this.holder.activity).stopNavi();
        SpeechManager.get().startSpeaking(R.string.navigate_ended);
        // This path calls doFinishNavigation instead of the cancelNavigate() and finish() pair
        // used by the cancel listeners.
        NavigatingActivity.doFinishNavigation(this.holder.activity);
    }
}
