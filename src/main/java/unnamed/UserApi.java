/*
 * Wraps the user-account and profile endpoints of the server: each public method builds a
 * parameter map, picks a URL from ServerUrls and hands both to the inherited postRequest or
 * getRequest with a parser and a callback. Free-text fields are URL-encoded as UTF-8 before they
 * go into the map. If encoding fails, most methods fall back to the raw values. Login,
 * own-profile, settings, profile-update and password-change calls wrap the caller's callback in a
 * dedicated callback object that also receives this API instance. Other calls pass the caller's
 * callback straight through.
 */
package unnamed;

import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import org.json.JSONArray;

/**
 * Typed on Void with an EmptyParser default, since each method that needs a typed result supplies
 * its own parser.
 */
public class UserApi extends ApiRequest<Void> {

    public UserApi(TaskRegistry executor) {
        super(executor);
    }

    /**
     * Default parser for this request type; overloads called without an explicit parser do not
     * name one here.
     */
    @Override
    protected ParsableResult<Void> createParser() {
        return new EmptyParser();
    }

    /**
     * The login type, mobile number and password go in the body, and device is always the literal
     * string "0".
     */
    public void login(int type, String mobile, String pwd, PageCallback<UserInfo> callback) {
        String url = ServerUrls.loginUrl;

        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("type", type);
        map.put("code", mobile);
        map.put("pwd", pwd);
        map.put("device", "0");

        // The wrapper is given the original callback plus the same type and credentials that were
        // just sent.
        LoginCallback callback2 = new LoginCallback(this, callback, type, mobile, pwd);
        postRequest(url, map, new UserParser(), callback2);
    }

    public void getUserInfo(PageCallback<UserInfo> callback) {
        String url = ServerUrls.getInfoUrl;
        HashMap<String, Object> map = new HashMap<String, Object>();
        // Sends an empty map, so the server must identify the user without any parameter from this
        // method.
        UpdateInfoCallback2 c2 = new UpdateInfoCallback2(this, callback);
        postRequest(url, map, new UserParser(), c2);
    }

    public void getSetting(PageCallback<UserSetting> callback) {
        String url = ServerUrls.getSettingUrl;
        HashMap<String, Object> map = new HashMap<String, Object>();
        SettingCallback callback2 = new SettingCallback(this, callback);
        postRequest(url, map, new SettingParser(), callback2);
    }

    /**
     * Inner class with a private constructor, so only UserApi can create it; it only fixes the
     * result type to UserSetting.
     */
    class SettingParser extends BaseParser<UserSetting> {
        private SettingParser() {}
    }

    /**
     * setting must be non-null, since all nine flag fields are read before anything is sent.
     */
    public void updateSetting(UserSetting setting, PageCallback<Void> callback) {
        String url = ServerUrls.updateSettingUrl;
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("watermarker", setting.watermarker);
        map.put("autoplay", setting.autoplay);
        map.put("pushall", setting.pushall);
        map.put("pushfav", setting.pushfav);
        map.put("pushpraise", setting.pushpraise);
        map.put("pushfollow", setting.pushfollow);
        map.put("pushcost", setting.pushcost);
        map.put("telebook", setting.telebook);
        map.put("online", setting.online);

        // navigate_route is serialised to JSON with Gson and then URL-encoded. If encoding throws,
        // the key is left out of the map entirely instead of being sent raw.
        try {
            map.put("navigate_route", URLEncoder.encode(new Gson().toJson(setting.navigate_route), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        postRequest(url, map, callback);
    }

    public void updateInfo(UserInfo info, PageCallback<UserInfo> callback) {
        String url = ServerUrls.updateInfoUrl;
        HashMap<String, Object> map = new HashMap<String, Object>();
        // Each text field is encoded, for example "a b" becomes "a+b". info, info.nexttrip and
        // every encoded field must be non-null, because URLEncoder.encode throws on null.
        try {
            map.put("name", URLEncoder.encode(info.name, "UTF-8"));
            map.put("mobile", URLEncoder.encode(info.mobile, "UTF-8"));
            map.put("signature", URLEncoder.encode(info.signature, "UTF-8"));
            map.put("tele", URLEncoder.encode(info.tele, "UTF-8"));
            map.put("storemanage", URLEncoder.encode(info.storemanage, "UTF-8"));
            map.put("storerange", URLEncoder.encode(info.storerange, "UTF-8"));
            map.put("job", URLEncoder.encode(info.job, "UTF-8"));
            map.put("motoexperience", URLEncoder.encode(info.motoexperience, "UTF-8"));
            map.put("motomemory", URLEncoder.encode(info.motomemory, "UTF-8"));

            map.put("nexttrip_addr", URLEncoder.encode(info.nexttrip.addr, "UTF-8"));
            map.put("nexttrip_scenic", URLEncoder.encode(info.nexttrip.scenic, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            // Falls back to the unencoded values for every text key. Any keys already encoded
            // before the failure are overwritten, so the map never mixes encoded and raw text
            // fields.
            e.printStackTrace();

            map.put("name", info.name);
            map.put("mobile", info.mobile);
            map.put("signature", info.signature);
            map.put("tele", info.tele);
            map.put("storemanage", info.storemanage);
            map.put("storerange", info.storerange);
            map.put("job", info.job);
            map.put("motoexperience", info.motoexperience);
            map.put("motomemory", info.motomemory);

            map.put("nexttrip_addr", info.nexttrip.addr);
            map.put("nexttrip_scenic", info.nexttrip.scenic);
        }
        map.put("gender", info.gender);
        map.put("header", info.header);
        map.put("marital", info.marital);
        // A missing brand is sent as an empty string rather than null. Only the brand's code is
        // sent.
        map.put("brand", info.brand != null ? info.brand.code : "");
        map.put("birthday", info.birthday);
        map.put("motoage", info.motoage);
        map.put("motoswept", info.motoswept);

        // These trip fields are read even after the fallback path, so info.nexttrip must be
        // non-null on every path.
        map.put("nexttrip_from", info.nexttrip.from);
        map.put("nexttrip_to", info.nexttrip.to);

        // The wrapper keeps the submitted info alongside the caller's callback, and UserParser
        // decodes the response as a UserInfo.
        UserInfoCallback c2 = new UserInfoCallback(this, callback, info);
        postRequest(url, map, new UserParser(), c2);
    }

    public void resetPassword(String mobile, String newPwd, String code, PageCallback<Void> callback) {
        String url = ServerUrls.findPasswordUrl;
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("phone", mobile);
        map.put("pwd", newPwd);
        map.put("vc", code);
        postRequest(url, map, callback);
    }

    /**
     * Only the nickname is URL-encoded; phone, password and verification code are sent as given.
     */
    public void register(String mobile, String pwd, String code, String nickname, int gender, int marital, PageCallback<Void> callback) {
        String url = ServerUrls.registerUrl;
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("phone", mobile);
        map.put("pwd", pwd);

        try {
            map.put("name", URLEncoder.encode(nickname, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();

            map.put("name", nickname);
        }
        map.put("gender", gender);
        map.put("marital", marital);
        map.put("vc", code);
        postRequest(url, map, callback);
    }

    public void updateLabels(String[] labels, PageCallback<Void> callback) {
        // Labels are copied in order into a JSONArray. For ["x","y"] the text is ["x","y"] and
        // encodes to %5B%22x%22%2C%22y%22%5D; an empty array gives %5B%5D.
        JSONArray arr = new JSONArray();
        for (int i = 0; i < labels.length; i++)
            arr.put(labels[i]);

        String url = ServerUrls.addLabelUrl;
        HashMap<String, Object> map = new HashMap<String, Object>();
        try {
            map.put("labels", URLEncoder.encode(arr.toString(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();

            map.put("labels", arr.toString());
        }
        postRequest(url, map, callback);
    }

    public void changePassword(String oldPwd, String newPwd, PageCallback<Void> callback) {
        String url = ServerUrls.changePasswordUrl;
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("oldpwd", oldPwd);
        map.put("newpwd", newPwd);
        // The new password is handed to the wrapper together with the caller's callback.
        ChangePwdCallback callback2 = new ChangePwdCallback(this, callback, newPwd);
        postRequest(url, map, callback2);
    }

    /**
     * This and the next four methods send a parameterless GET to their own ServerUrls entry. Each
     * parses the reply with a fresh EmptyParser.
     */
    public void sign(PageCallback<Void> callback) {
        getRequest(ServerUrls.signUrl, new EmptyParser(), callback);
    }

    public void checkUpdate(PageCallback<Void> callback) {
        getRequest(ServerUrls.canSvipUrl, new EmptyParser(), callback);
    }

    public void sendFeedback(PageCallback<Void> callback) {
        getRequest(ServerUrls.canVipUrl, new EmptyParser(), callback);
    }

    public void subscribeUser(PageCallback<Void> callback) {
        getRequest(ServerUrls.canStageUrl, new EmptyParser(), callback);
    }

    public void unsubscribeUser(PageCallback<Void> callback) {
        getRequest(ServerUrls.canClubUrl, new EmptyParser(), callback);
    }

    /**
     * Unlike getUserInfo, the caller's callback receives the parsed UserInfo directly, with no
     * wrapper.
     */
    public void getUser(String userid, PageCallback<UserInfo> userCallback) {
        String url = ServerUrls.getHisInfoUrl;
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("userid", userid);

        postRequest(url, map, new UserParser(), userCallback);
    }

    /**
     * Posts only the strategy id to likeLabelUrl; hate below sends the same body to hateLabelUrl.
     */
    public void cancelPraise(String strategyid, PageCallback<Void> callback) {
        String url = ServerUrls.likeLabelUrl;
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("strategyid", strategyid);
        postRequest(url, map, callback);
    }

    public void hate(String strategyid, PageCallback<Void> callback) {
        String url = ServerUrls.hateLabelUrl;
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("strategyid", strategyid);
        postRequest(url, map, callback);
    }
}
