package unnamed;

import java.util.HashMap;

/**
 * Account calls of the phone-change, QR-login and authentication screens. The four apply calls
 * are the same eligibility checks the profile screen makes (GET, no params); their callbacks open
 * the matching application screen.
 */
public class ApiClient extends ApiRequest<Void> {

    public ApiClient(TaskRegistry registry) {
        super(registry);
    }

    @Override
    protected ParsableResult<Void> createDataSource() {
        return new EmptyParser();
    }

    /**
     * Binds phone to the signed-in account once the server has checked the SMS code vc.
     */
    public void changePhone(String phone, String vc, PageCallback<Void> callback) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("phone", phone);
        map.put("vc", vc);
        postRequest(ServerUrls.changePhoneUrl, map, callback);
    }

    /**
     * Asks whether code (the scanned QR text) is a login request still waiting for an answer.
     */
    public void checkQrLogin(String code, PageCallback<Void> callback) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("code", code);
        postRequest(ServerUrls.qrLoginCheckUrl, map, callback);
    }

    /**
     * Accepts (active true, sent as 1) or declines (0) the login request code.
     */
    public void qrLogin(String code, boolean active, PageCallback<Void> callback) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("code", code);
        map.put("active", active ? 1 : 0);
        postRequest(ServerUrls.qrLoginUrl, map, callback);
    }

    public void getAuthInfo(PageCallback<AuthInfo> callback) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        postRequest(ServerUrls.authInfoUrl, map, new AuthInfoParser(), callback);
    }

    public void applyVip(PageCallback<Void> callback) {
        getRequest(ServerUrls.canVipUrl, new EmptyParser(), callback);
    }

    public void applyClub(PageCallback<Void> callback) {
        getRequest(ServerUrls.canClubUrl, new EmptyParser(), callback);
    }

    public void applySvip(PageCallback<Void> callback) {
        getRequest(ServerUrls.canSvipUrl, new EmptyParser(), callback);
    }

    public void applyStage(PageCallback<Void> callback) {
        getRequest(ServerUrls.canStageUrl, new EmptyParser(), callback);
    }

    static class AuthInfoParser extends BaseParser<AuthInfo> {
    }
}
