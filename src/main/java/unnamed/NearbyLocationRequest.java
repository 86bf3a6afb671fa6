/*
 * Pages through teams near a GPS point, 15 per page, tagged with the nearby team type. setLocation
 * must be called before any page is requested, and hasLocation lets callers check that.
 */
package unnamed;

import java.util.HashMap;

public class NearbyLocationRequest extends CachedRequest<Team> {
    private GpsPoint location;

    public NearbyLocationRequest(TaskRegistry taskRegistry) {
        super(taskRegistry);
    }

    @Override
    protected String urlForIndex(PageCallback<PageResult<Team>> callback, int index) {
        return ServerUrls.teamListUrl;
    }

    public void setLocation(GpsPoint location) {
        this.location = location;
    }

    @Override
    protected HashMap<String, Object> paramsForIndex(PageCallback<PageResult<Team>> callback, int index) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("type", Team.TeamType.nearby.getValue());
        // A null location makes these reads throw NullPointerException, so paramsForIndex depends
        // on setLocation having run.
        params.put("lat",this.location.lat);
        params.put("lng",this.location.lng);
        params.put("page",index);
        params.put("size",15);
        return params;
    }

    @Override
    protected ParsableResult<PageResult<Team>> createDataSource() {
        return new StatListParser();
    }

    public boolean hasLocation() {
        return this.location != null;
    }
}
