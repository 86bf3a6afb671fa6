/*
 * Submits and retrieves a PersonVerify application over POST. submitApply flattens the object into
 * a map of UTF-8 URL-encoded strings, turning location into JSON with Gson before encoding it and
 * leaving vpersonnumber unencoded. fetchApply posts no parameters and parses the reply into a
 * PersonVerify with CompanyApplyParser.
 */
package unnamed;

import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

public class CompanyApplyRequest extends ApiRequest<Void> {
    public CompanyApplyRequest(TaskRegistry taskRegistry){
        super(taskRegistry);
    }

    public void submitApply(final PersonVerify parameter, final PageCallback<Void> callback) {
        final Gson gson = new Gson();
        final String url = ServerUrls.updateClubUrl;
        final HashMap<String,Object> params = new HashMap<String, Object>();
        try{
            // Each encoded field must be non-null: URLEncoder throws NullPointerException on null,
            // and only UnsupportedEncodingException is caught below.
            params.put("vname",URLEncoder.encode(parameter.vname,"UTF-8"));
            params.put("vlogo",URLEncoder.encode(parameter.vlogo,"UTF-8"));
            params.put("vaddr",URLEncoder.encode(parameter.vaddr,"UTF-8"));
            // Gson writes location as one JSON string, and a null location becomes the text null.
            // That whole string is then URL-encoded, so the server receives it as a single escaped
            // value.
            params.put("location",URLEncoder.encode(gson.toJson(parameter.location),"UTF-8"));
            params.put("vpersonnumber",parameter.vpersonnumber);
            params.put("name",URLEncoder.encode(parameter.name,"UTF-8"));
            params.put("job",URLEncoder.encode(parameter.job,"UTF-8"));
            params.put("addr",URLEncoder.encode(parameter.addr,"UTF-8"));
            params.put("wechat",URLEncoder.encode(parameter.wechat,"UTF-8"));
            params.put("tele",URLEncoder.encode(parameter.tele,"UTF-8"));
            params.put("email",URLEncoder.encode(parameter.email,"UTF-8"));
            params.put("idcardfront",URLEncoder.encode(parameter.idcardfront,"UTF-8"));
            params.put("idcardback",URLEncoder.encode(parameter.idcardback,"UTF-8"));
            params.put("userphoto",URLEncoder.encode(parameter.userphoto,"UTF-8"));
            params.put("idcardhand",URLEncoder.encode(parameter.idcardhand,"UTF-8"));
            params.put("applysignphoto",URLEncoder.encode(parameter.applysignphoto,"UTF-8"));
        }catch (UnsupportedEncodingException e){
            e.printStackTrace();
        }
        postRequest(url,params,callback);
    }

    @Override
    protected ParsableResult<Void> createDataSource() {
        return new EmptyParser();
    }

    public void fetchApply(PageCallback<PersonVerify> callback){
        final String url = ServerUrls.getClubUrl;
        final HashMap<String,Object> params = new HashMap<String, Object>();
        postRequest(url, params,new CompanyApplyParser(),callback);
    }

    class CompanyApplyParser extends BaseParser<PersonVerify> {
        private CompanyApplyParser() {}
    }
}
