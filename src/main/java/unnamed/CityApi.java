package unnamed;

import java.util.HashMap;

/**
 * Posts a city and returns a Banner. Requests go through CityCallback2, which opts out of
 * automatic re-login.
 */
public class CityApi extends ApiRequest<Banner> {

    class CityParser extends BaseParser<Banner> {

        private CityParser() {}

    }

    public CityApi(TaskRegistry taskReg) {
        super(taskReg);
    }

    /**
     * The city is sent unencoded; null is put into the params as is.
     */
    public void fetchByCity(String city, PageCallback<Banner> cb) {
        String url = ServerUrls.splashUrl;

        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("city", city);

        postRequest(url, params, new CityCallback2(this, cb));
    }

    @Override
    protected ParsableResult<Banner> createParser() {
        return new CityParser();
    }

}
