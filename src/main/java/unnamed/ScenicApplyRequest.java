/*
 * Submits and reads back a GuideApply application. submitScenicApply puts cityid and realmanage in
 * the map as they are and serializes location to JSON with Gson. It URL-encodes that JSON and the
 * text fields as UTF-8, then posts to updateStageUrl with no reply data. fetchScenicApply posts an
 * empty map to getStageUrl and parses the reply into a GuideApply through ScenicApplyParser.
 */
package unnamed;

import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

public class ScenicApplyRequest extends ApiRequest<Void> {
    public ScenicApplyRequest(TaskRegistry taskRegistry){
        super(taskRegistry);
    }

    public void submitScenicApply(final GuideApply parameter, final PageCallback<Void> callback) {
        final Gson gson = new Gson();
        final String url = ServerUrls.updateStageUrl;
        final HashMap<String,Object> params = new HashMap<String, Object>();
        params.put("cityid",parameter.cityid);
        params.put("realmanage",parameter.realmanage);
        try {
            // Gson turns location into one JSON string, and a null location becomes the text null.
            // That string is then URL-encoded as a single value.
            params.put("location",URLEncoder.encode(gson.toJson(parameter.location),"UTF-8"));
            // Each encoded text field must be non-null: URLEncoder throws NullPointerException on
            // null, and that is not caught here.
            params.put("scenic",URLEncoder.encode(parameter.scenic,"UTF-8"));
            params.put("route",URLEncoder.encode(parameter.route,"UTF-8"));
            params.put("activity",URLEncoder.encode(parameter.activity,"UTF-8"));
            params.put("managecontent",URLEncoder.encode(parameter.managecontent,"UTF-8"));
            params.put("wechat",URLEncoder.encode(parameter.wechat,"UTF-8"));
            params.put("emergencyname",URLEncoder.encode(parameter.emergencyname,"UTF-8"));
            params.put("emergencytele",URLEncoder.encode(parameter.emergencytele,"UTF-8"));
            params.put("idcardfront",URLEncoder.encode(parameter.idcardfront,"UTF-8"));
            params.put("idcardback",URLEncoder.encode(parameter.idcardback,"UTF-8"));
            params.put("userphoto",URLEncoder.encode(parameter.userphoto,"UTF-8"));
            params.put("driverlicencefront",URLEncoder.encode(parameter.driverlicencefront,"UTF-8"));
            params.put("driverlicenceback",URLEncoder.encode(parameter.driverlicenceback,"UTF-8"));
            params.put("idcardanddriverlicence",URLEncoder.encode(parameter.idcardanddriverlicence,"UTF-8"));
            params.put("applyphoto",URLEncoder.encode(parameter.applyphoto,"UTF-8"));
        }catch (UnsupportedEncodingException e){
            e.printStackTrace();
        }
        postRequest(url,params,callback);
    }

    @Override
    protected ParsableResult<Void> createDataSource() {
        return new EmptyParser();
    }

    public void fetchScenicApply(PageCallback<GuideApply> callback){
        final String url = ServerUrls.getStageUrl;
        final HashMap<String,Object> params = new HashMap<String, Object>();
        postRequest(url, params,new ScenicApplyParser(),callback);
    }

    class ScenicApplyParser extends BaseParser<GuideApply>{
        private ScenicApplyParser() {}
    }
}
