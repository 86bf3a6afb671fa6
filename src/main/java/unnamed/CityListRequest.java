/*
 * Loads the NearbyUser list for one city through the paged, cached request base, sending the city
 * id stored by setCityId and parsing each reply with CityParser.
 */
package unnamed;

import java.util.HashMap;

public class CityListRequest extends CachedRequest<NearbyUser> {
    private String cityId;

    public CityListRequest(TaskRegistry taskRegistry) {
        super(taskRegistry);
    }

    @Override
    protected String urlForIndex(PageCallback<PageResult<NearbyUser>> callback, int index) {
        return ServerUrls.cityLastUserUrl;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    @Override
    protected HashMap<String, Object> paramsForIndex(PageCallback<PageResult<NearbyUser>> callback, int index) {
        // The index is ignored here and no page or size is sent, only cityid. That value is null
        // if setCityId was not called first.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("cityid",this.cityId);
        return params;
    }

    @Override
    protected ParsableResult<PageResult<NearbyUser>> createDataSource() {
        return new CityParser();
    }

    class CityParser extends ListParser<NearbyUser> {
        private CityParser() {}
    }
}
