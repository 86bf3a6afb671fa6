package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.setting.CommonActivity;

public class CacheClickListener implements View.OnClickListener {
    final CommonActivity activity;

    public CacheClickListener(CommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CommonActivity.clearCache2(activity);
    }
}
