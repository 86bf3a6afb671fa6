/*
 * Sends an applicant's details to the server and reads them back, both as POSTs through the
 * inherited postRequest. submitAgencyApply copies each CompanyApply field into a parameter map,
 * URL-encoding the text fields as UTF-8, and reports no payload through the callback.
 * fetchAgencyApply posts an empty map and has AgencyApplyParser turn the reply into a
 * CompanyApply.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

public class AgencyApplyRequest extends ApiRequest<Void> {
    public AgencyApplyRequest(TaskRegistry taskRegistry){
        super(taskRegistry);
    }

    public void submitAgencyApply(final CompanyApply parameter, final PageCallback<Void> callback) {
        final String url = ServerUrls.updateSvipUrl;
        final HashMap<String,Object> params = new HashMap<String, Object>();
        // type and personnumber go in as they are. Every field after them is URL-encoded first, so
        // none of those may be null. URLEncoder throws NullPointerException on null, and the catch
        // below handles only UnsupportedEncodingException.
        params.put("type",parameter.type);
        params.put("personnumber",parameter.personnumber);
        try {
            params.put("vname",URLEncoder.encode(parameter.vname,"UTF-8"));
            params.put("vlogo",URLEncoder.encode(parameter.vlogo,"UTF-8"));
            params.put("vexpert",URLEncoder.encode(parameter.vexpert,"UTF-8"));
            params.put("name",URLEncoder.encode(parameter.name,"UTF-8"));
            params.put("job",URLEncoder.encode(parameter.job,"UTF-8"));
            params.put("addr",URLEncoder.encode(parameter.addr,"UTF-8"));
            params.put("uscc",URLEncoder.encode(parameter.uscc,"UTF-8"));
            params.put("artificialperson",URLEncoder.encode(parameter.artificialperson,"UTF-8"));
            params.put("managerange",URLEncoder.encode(parameter.managerange,"UTF-8"));
            params.put("depositname",URLEncoder.encode(parameter.depositname,"UTF-8"));
            params.put("depositbank",URLEncoder.encode(parameter.depositbank,"UTF-8"));
            params.put("depositaccount",URLEncoder.encode(parameter.depositaccount,"UTF-8"));
            params.put("wechat",URLEncoder.encode(parameter.wechat,"UTF-8"));
            params.put("tele",URLEncoder.encode(parameter.tele,"UTF-8"));
            params.put("email",URLEncoder.encode(parameter.email,"UTF-8"));
            params.put("usccphoto",URLEncoder.encode(parameter.usccphoto,"UTF-8"));
            params.put("idcardfront",URLEncoder.encode(parameter.idcardfront,"UTF-8"));
            params.put("idcardback",URLEncoder.encode(parameter.idcardback,"UTF-8"));
            params.put("userphoto",URLEncoder.encode(parameter.userphoto,"UTF-8"));
            params.put("idcardhand",URLEncoder.encode(parameter.idcardhand,"UTF-8"));
            params.put("applysignphoto",URLEncoder.encode(parameter.applysignphoto,"UTF-8"));
            params.put("applysealphoto",URLEncoder.encode(parameter.applysealphoto,"UTF-8"));
        }catch (UnsupportedEncodingException e){
            e.printStackTrace();
        }
        postRequest(url,params,callback);
    }

    @Override
    protected ParsableResult<Void> createDataSource() {
        return new EmptyParser();
    }

    public void fetchAgencyApply(PageCallback<CompanyApply> callback){
        final String url = ServerUrls.getSvipUrl;
        final HashMap<String,Object> params = new HashMap<String, Object>();
        // Unlike submitAgencyApply, this passes AgencyApplyParser explicitly, so the callback
        // receives a parsed CompanyApply rather than no data.
        postRequest(url, params,new AgencyApplyParser(),callback);
    }

    class AgencyApplyParser extends BaseParser<CompanyApply>{
        private AgencyApplyParser() {}
    }
}
