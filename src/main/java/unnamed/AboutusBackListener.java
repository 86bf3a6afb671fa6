package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.setting.AboutusActivity;

public class AboutusBackListener implements View.OnClickListener {
    final AboutusActivity activity;

    public AboutusBackListener(AboutusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
