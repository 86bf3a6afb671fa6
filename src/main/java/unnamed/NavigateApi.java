package unnamed;

import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

public class NavigateApi extends ApiRequest<Void> {

    class NavigateRouteParser extends ListParser<StrategyItem2> {

        private NavigateRouteParser() {}

    }

    class NavigateParser extends BaseParser<Navigation> {

        private NavigateParser() {}

    }

    public NavigateApi(TaskRegistry taskReg) {
        super(taskReg);
    }

    /**
     * Both places are sent as URL-encoded Gson JSON. If encoding fails, both fields are
     * overwritten with raw JSON, so "from" and "to" never mix forms.
     */
    public void fetchRouteBetween(Place startPoint, Place endPoint,
            PageCallback<PageResult<StrategyItem2>> handler) {
        String url = ServerUrls.navigateRecommendUrl;

        Gson gson = new Gson();

        HashMap<String, Object> params = new HashMap<String, Object>();

        try {
            params.put("from", URLEncoder.encode(gson.toJson(startPoint), "UTF-8"));
            params.put("to", URLEncoder.encode(gson.toJson(endPoint), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            params.put("from", gson.toJson(startPoint));
            params.put("to", gson.toJson(endPoint));
        }

        postRequest(url, params, new NavigateRouteParser(), handler);
    }

    /**
     * Ends the given navigation. Team navigations go to the team end URL and every other type to
     * the regular one. On success, NavigateStopCallback removes it from NavigateManager.
     */
    public void createNavigate(Navigation toStop, PageCallback<Navigation> handler) {
        String url = toStop.type == Navigation.NavigateType.team.getValue() ?
                ServerUrls.teamNavigateEndUrl : ServerUrls.navigateEndUrl;

        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("id", toStop.id);
        params.put("distance", toStop.distance);
        params.put("maxspeed", toStop.maxspeed);
        params.put("maxbending", toStop.maxbending);

        Gson gson = new Gson();

        try {
            // Only the destination is serialized; id and the trip statistics are sent as plain
            // values.
            params.put("to", URLEncoder.encode(gson.toJson(toStop.to), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            params.put("to", gson.toJson(toStop.to));
        }

        NavigateStopCallback handler2 = new NavigateStopCallback(this, handler);

        postRequest(url, params, new NavigateParser(), handler2);
    }

    /**
     * Uploads a point with a picture and text. pic and text are passed without URL encoding,
     * unlike the JSON fields elsewhere.
     */
    public void sendNavigatePoint(String navigateId, double lat, double lng, long time,
            String pic, String text, PageCallback<Void> handler) {
        String url = ServerUrls.locationUploadPicUrl;

        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("navigateid", navigateId);
        params.put("lat", lat);
        params.put("lng", lng);
        params.put("time", time);
        params.put("pic", pic);
        params.put("text", text);

        postRequest(url, params, handler);
    }

    /**
     * Only city, type and the start place are sent. NavigateStartCallback2 later writes the server
     * id back into toStart and starts it locally when autoStart allows.
     */
    public void startNavigate(String cityId, Navigation toStart,
            boolean autoStart, PageCallback<Navigation> handler) {
        String url = ServerUrls.navigateStartUrl;

        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("cityid", cityId);
        params.put("type", toStart.type);

        Gson gson = new Gson();

        try {
            params.put("from", URLEncoder.encode(gson.toJson(toStart.from), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            params.put("from", gson.toJson(toStart.from));
        }

        // The callback keeps a reference to toStart, so the caller's object is mutated after the
        // response.
        NavigateStartCallback2 handler2 = new NavigateStartCallback2(this, handler, toStart, autoStart);

        postRequest(url, params, new NavigateParser(), handler2);
    }

    public void deleteNavigate(String id, PageCallback<Void> handler) {
        String url = ServerUrls.navigateRemoveUrl;

        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("id", id);

        postRequest(url, params, handler);
    }

    @Override
    protected ParsableResult<Void> createParser() {
        return new EmptyParser();
    }

}
