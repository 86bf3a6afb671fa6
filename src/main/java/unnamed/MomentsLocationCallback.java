/*
 * Location step of the MomentsActivity upload sequence: a fix stores the city id on the entity and
 * calls callUploadNext to continue, while a failure toasts location_error and calls gotoSuccessful
 * without continuing.
 */
package unnamed;

import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.strategy.MomentsActivity;
import com.evnenor.travel.external.amap.AmapUtils;

public class MomentsLocationCallback implements AmapUtils.IDataCallback {
	final MomentsActivity activity;
	public MomentsLocationCallback(MomentsActivity act){
		activity = act;
	}
	@Override
	public void onDataCallback(String cityid, String cityname, String address) {
		MomentsActivity.getEntity(activity).cityid = cityid; 
		MomentsActivity.callUploadNext(activity);
	}
	@Override
	public void onErrorCallback() {
		MomentsActivity.showToast(activity,R.string.location_error);
		activity.gotoSuccessful();
	}
}
