/*
 * Click handler that cycles the simulated navigation speed and applies the new setting at once.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.navigate.NavigatingActivity;

public class NavigateModeSwitchListener implements View.OnClickListener {

    final NavigatingActivity activity;

    public NavigateModeSwitchListener(NavigatingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int currentIndex = NavigatingActivity.getEmulatorSpeed(this.activity).ordinal() + 1;
        // Advances to the next EmulatorSpeed ordinal and wraps after 2, giving the cycle 0, 1, 2,
        // 0. For example, ordinal 2 gives 3, which resets to 0.
        if (currentIndex > 2) {
            currentIndex = 0;
        }

        NavigatingActivity.setEmulatorSpeed(this.activity, NavigatingActivity.EmulatorSpeed.values()[currentIndex]);
        NavigatingActivity.doApplySpeedSetting(this.activity);
    }
}
