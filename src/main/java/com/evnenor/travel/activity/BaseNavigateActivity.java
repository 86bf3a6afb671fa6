/*
 * Base activity that adds a GPS check for navigation screens.
 */
package com.evnenor.travel.activity;

import com.evnenor.travel.R;

import unnamed.DialogUtils;
import unnamed.GeoUtils;
import unnamed.LocationSettingsClickListener;
import unnamed.NoOpClickListener;

public class BaseNavigateActivity extends LoadingActivity {
	
	/**
     * 检测gps设备是否打开，未打开时弹出提示
     * 
     * @return gps是否已打开
     */
    public boolean checkGpsEnabled() {
        boolean enabled = GeoUtils.isGpsEnabled(this);
        if (!enabled) {
            // The dialog is shown without waiting for the user: the method returns false at once.
            // A caller must check again later, for example after returning from the location
            // settings.
            DialogUtils.showCustomDialog(this, 0, getString(R.string.dialog_alert), getString(R.string.gps_isclose),
                    getString(R.string.open), getString(R.string.cancel), new LocationSettingsClickListener(this),
                    new NoOpClickListener(this));
        }
        return enabled;
    }
}
