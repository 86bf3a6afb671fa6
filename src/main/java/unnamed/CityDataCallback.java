/*
 * Receives location lookup results for AddActivity and stores only the city id in the current
 * draft, ignoring the province and city names.
 */
package unnamed;

import com.evnenor.travel.app.activity.strategy.AddActivity;
import com.evnenor.travel.external.amap.AmapUtils;

public class CityDataCallback implements AmapUtils.IDataCallback
{

    final AddActivity activity;

    public CityDataCallback(AddActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Failures are ignored, so the draft keeps whatever cityid it already had.
     */
    @Override
    public void onErrorCallback()
    {
    }

    @Override
    public void onDataCallback(String cityid, String province, String city)
    {
        AddActivity.getDraft(activity).cityid = cityid;
    }
    
}
