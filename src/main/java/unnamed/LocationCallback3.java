/*
 * Location callback that only copies the returned city id into the MomentsActivity entity. City
 * name and address are ignored, errors do nothing, and unlike MomentsLocationCallback it starts no
 * further step.
 */
package unnamed;

import com.evnenor.travel.app.activity.strategy.MomentsActivity;
import com.evnenor.travel.external.amap.AmapUtils;

public class LocationCallback3 implements AmapUtils.IDataCallback { 
	final MomentsActivity activity;
	public LocationCallback3(MomentsActivity act){
		activity = act;
	}
	@Override
	public void onDataCallback(String cityid, String cityname, String address) {
		 MomentsActivity.getEntity(activity).cityid = cityid;
	} 
	@Override
	public void onErrorCallback() {
	}
}
