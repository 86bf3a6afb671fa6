package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.setting.TelebookActivity;

public class TelebookBackListener implements View.OnClickListener {
    final TelebookActivity activity;

    public TelebookBackListener(TelebookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
