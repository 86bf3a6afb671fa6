package unnamed;

import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

public class NavigatePointApi extends ApiRequest<Void> {

    class NavigatePointParser extends BaseParser<ServiceResponse> {

        private NavigatePointParser() {}

    }

    public NavigatePointApi(TaskRegistry taskReg) {
        super(taskReg);
    }

    /**
     * Uploads a single fix with a caller-supplied time and no navigation id.
     */
    public void reportLocation(double lat, double lng, long time, PageCallback<ServiceResponse> handler) {
        String url = ServerUrls.locationUploadUrl;

        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("lat", lat);
        params.put("lng", lng);
        params.put("time", time);

        postRequest(url, params, new NavigatePointParser(), handler);
    }

    /**
     * Batch upload tied to a navigation. Gson writes the list as a JSON array ("[]" when empty)
     * and then URL-encodes it.
     */
    public void uploadPoints(String navigateId, ArrayList<GpsPoint> points, PageCallback<ServiceResponse> handler) {
        Gson gson = new Gson();

        String url = ServerUrls.locationBatchUploadUrl;

        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("navigateid", navigateId);

        try {
            params.put("points", URLEncoder.encode(gson.toJson(points), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            params.put("points", gson.toJson(points));
        }

        postRequest(url, params, new NavigatePointParser(), handler);
    }

    @Override
    protected ParsableResult<Void> createParser() {
        return new EmptyParser();
    }

}
