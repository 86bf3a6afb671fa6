/*
 * Gathers one-shot team operations as POST calls through the inherited postRequest. They cover
 * creating, editing, looking up, joining, inviting, removing members and dissolving teams, plus
 * starting group navigation. Each method builds a fresh parameter map, URL-encoding free text and
 * Gson JSON as UTF-8 while ids go in raw. The parser each method picks decides what reaches the
 * callback: TeamParser gives a Team, NavigateParser a Navigation, MembersParser a NavigateTeam,
 * TeamInfoParser a VipPrompt, and calls without a parser report no data. The two navigation
 * requests wrap the caller's callback so that a successful reply also starts navigation.
 */
package unnamed;

import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class TeamRequest extends ApiRequest<Void> {
    public TeamRequest(TaskRegistry taskRegistry) {
        super(taskRegistry);
    }

    public void createTeam(final Team parameter,final PageCallback<Team> callback){
        final String url = ServerUrls.teamAddUrl;
        Gson gson = new Gson();
        final HashMap<String,Object> params = new HashMap<String, Object>();
        try {
            // name, logo and signature must be non-null, since URLEncoder throws
            // NullPointerException and only UnsupportedEncodingException is caught.
            params.put("name",java.net.URLEncoder.encode(parameter.name,"UTF-8"));
            params.put("logo",java.net.URLEncoder.encode(parameter.logo,"UTF-8"));
            params.put("signature",java.net.URLEncoder.encode(parameter.signature,"UTF-8"));
            // location is serialized to JSON by Gson and then URL-encoded as one value. A null
            // location is sent as the encoded text null.
            params.put("location",java.net.URLEncoder.encode(gson.toJson(parameter.location),"UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // TeamParser turns the reply into the Team that the callback receives.
        postRequest(url,params,new TeamParser(),callback);
    }

    class TeamParser extends BaseParser<Team> {
        private TeamParser() {}
    }

    /**
     * Answers a push by its id, sending the InviteAnswer's value and a free-text reason to
     * teamApplyHandleUrl. ackPushAction sends the same three fields to teamInviteHandleUrl.
     */
    public void handlePushAction(final String pushId, final Notification2.InviteAnswer reply, final String memo, final PageCallback<Void> callback) {
        final String url = ServerUrls.teamApplyHandleUrl;
        HashMap<String,Object> params = new HashMap<String, Object>();
        params.put("pushid",pushId);
        params.put("action",reply.getValue());
        // The reason is sent unencoded, unlike the text fields in createTeam and updateTeam.
        params.put("reason",memo);
        postRequest(url, params,callback);
    }

    public void requestNavigate(final String teamId, final String cityId, final String navigateTeamId,final Navigation navigation, final PageCallback<Navigation> callback){
        String url = ServerUrls.teamNavigateJoinUrl;
        HashMap<String,Object> params = new HashMap<String,Object>();
        params.put("teamid",teamId);
        params.put("cityid",cityId);
        params.put("navigateteamid",navigateTeamId);
        Gson gson = new Gson();
        try {
            // from is Gson JSON that is then URL-encoded. If encoding fails, the raw JSON is put
            // instead, so the parameter is never missing.
            params.put("from",URLEncoder.encode(gson.toJson(navigation.from),"UTF-8"));
        } catch (UnsupportedEncodingException e){
            e.printStackTrace();
            params.put("from",gson.toJson(navigation.from));
        }
        // The wrapper holds this same navigation object, so on success its id is overwritten with
        // the server's and navigation starts from it.
        TeamNavigateCallback next = new TeamNavigateCallback(this,callback,navigation);
        postRequest(url,params,new NavigateParser(),next);
    }


    class NavigateParser extends BaseParser<Navigation> {
        private NavigateParser() {}
    }

    public void requestNavigateMembers(final String teamId,final String cityId,final ArrayList<String> members, final Navigation navigation, final PageCallback<Navigation> callback){
        String url = ServerUrls.teamNavigateStartUrl;
        HashMap<String,Object> params = new HashMap<>();
        params.put("teamid",teamId);
        params.put("cityid",cityId);
        Gson gson = new Gson();
        try{
            // The member list is sent as an encoded JSON array. For example, ["u1","u2"] becomes
            // %5B%22u1%22%2C%22u2%22%5D, unlike the comma-joined form used by inviteTeamMembers.
            params.put("userids",URLEncoder.encode(gson.toJson(members),"UTF-8"));
            params.put("from",URLEncoder.encode(gson.toJson(navigation.from),"UTF-8"));
        } catch (UnsupportedEncodingException e){
            e.printStackTrace();
            params.put("from",gson.toJson(navigation.from));
        }
        MembersNavigateCallback next = new MembersNavigateCallback(this,callback,navigation);
        postRequest(url,params,new NavigateParser(),next);
    }

    /**
     * Raw BaseParser subclass that builds a NavigateTeam field by field from the reply rather than
     * mapping the whole object with Gson.
     */
    class MembersParser extends BaseParser {
        private MembersParser() {}

        @Override
        public Object parse(String jsonString) {
            return parseMembers(jsonString);
        }

        public NavigateTeam parseMembers(String jsonString) {
            try {
                // parseDataObject runs first, and success is read afterwards. When success is
                // false, control falls through to return null.
                parseDataObject(jsonString);
                if (this.success) {
                    JSONObject jsonObject = parseJsonObject(jsonString);
                    NavigateTeam navigateTeam = new NavigateTeam();
                    // interval and navigateteamid come from the top-level object, not from data.
                    // When they are absent, optInt gives 0 and optString an empty string.
                    navigateTeam.interval = jsonObject.optInt("interval");
                    navigateTeam.navigateteamid = jsonObject.optString("navigateteamid");
                    navigateTeam.members = new ArrayList<NavigateTeam.TeamMember>();
                    // optJSONArray returns null when data is missing or not an array. The loop
                    // then throws, and the catch turns that into a null result.
                    JSONArray items = jsonObject.optJSONArray("data");
                    for (int i = 0; i < items.length(); i++) {
                        String json = items.get(i).toString();
                        NavigateTeam.TeamMember navigateTeamItem = gson.fromJson(json, NavigateTeam.TeamMember.class);
                        // Elements Gson maps to null, such as a JSON null entry, are skipped, so
                        // members can be shorter than data.
                        if (navigateTeamItem != null) {
                            navigateTeam.members.add(navigateTeamItem);
                        }
                    }
                    return navigateTeam;
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            return null;
        }
    }

    public void updateTeam(final Team parameter,final PageCallback<Void> callback){
        Gson gson = new Gson();
        final String url = ServerUrls.teamEditUrl;
        HashMap<String,Object> params = new HashMap<String, Object>();
        // The team id is taken raw from parameter.id. The remaining fields are encoded the same
        // way as in createTeam.
        params.put("teamid",parameter.id);
        try {
            params.put("name", URLEncoder.encode(parameter.name, "UTF-8"));
            params.put("logo",URLEncoder.encode(parameter.logo,"UTF-8"));
            params.put("signature",URLEncoder.encode(parameter.signature,"UTF-8"));
            params.put("location",URLEncoder.encode(gson.toJson(parameter.location),"UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        postRequest(url,params,callback);
    }

    /**
     * Same fields as handlePushAction, posted to the invite endpoint instead.
     */
    public void ackPushAction(final String pushId, final Notification2.InviteAnswer reply, final String memo, final PageCallback<Void> callback) {
        final String url = ServerUrls.teamInviteHandleUrl;
        HashMap<String,Object> params = new HashMap<String, Object>();
        params.put("pushid",pushId);
        params.put("action",reply.getValue());
        params.put("reason",memo);
        postRequest(url,params,callback);
    }


    public void inviteTeamMembers(final String teamId, final ArrayList<String> members, final PageCallback<Void> callback) {
        // comma-separated user ids, trailing comma cut off
        StringBuilder builder = new StringBuilder();
        for (String userId : members){
            builder.append(userId).append(",");
        }
        // With ids a and b the builder holds "a,b," and dropping one character leaves "a,b".
        // members must not be empty: with no ids the length is 0, and setLength(-1) throws
        // StringIndexOutOfBoundsException before anything is sent.
        builder.setLength(builder.length()-1);
        final String url = ServerUrls.teamInviteJoinUrl;
        HashMap<String,Object> params = new HashMap<String,Object>();
        params.put("teamid",teamId);
        params.put("userids",builder.toString());
        postRequest(url,params,callback);
    }

    public void applyJoinTeam(final String teamId,final String memo,final PageCallback<Void> callback) {
        final String url = ServerUrls.teamApplyJoinUrl;
        HashMap<String,Object> params = new HashMap<String,Object>();
        params.put("teamid",teamId);
        // Both teamid and the reason are sent as they are, without URL encoding.
        params.put("reason",memo);
        postRequest(url,params,callback);
    }

    public void removeMember(final String teamId, final String memberId, final PageCallback<Void> callback) {
        final String url = ServerUrls.teamKickUrl;
        HashMap<String,Object> params = new HashMap<String,Object>();
        params.put("teamid",teamId);
        params.put("userid",memberId);
        postRequest(url,params,callback);
    }

    /**
     * EmptyParser matches this request's Void result type.
     */
    @Override
    protected ParsableResult<Void> createDataSource() {
        return new EmptyParser();
    }

    public void fetchMyTeam(PageCallback<VipPrompt> callback) {
        final String url = ServerUrls.teamPrevUrl;
        final HashMap<String,Object> params = new HashMap<String, Object>();
        // TeamInfoParser reads the reply into a VipPrompt, not a Team.
        postRequest(url,params,new TeamInfoParser(),callback);
    }

    public void payTeamMoney(PageCallback<Void> callback) {
        final String url = ServerUrls.teamPayMoneyUrl;
        final HashMap<String,Object> params = new HashMap<String, Object>();
        // EmptyParser is passed explicitly here, the same parser type that createDataSource
        // returns.
        postRequest(url, params,new EmptyParser(),callback);
    }

    class TeamInfoParser extends BaseParser<VipPrompt>{
        private TeamInfoParser() {}
    }

    public void getTeamInfo(final String teamid, final PageCallback<Team> callback) {
        final String url = ServerUrls.teamDetailUrl;
        final HashMap<String,Object> params = new HashMap<String, Object>();
        params.put("teamid",teamid);
        // getTeamInfo and getNavigateTeam both parse into a Team with TeamParser. They differ in
        // endpoint and in sending teamid rather than navigateteamid.
        postRequest(url, params,new TeamParser(),callback);
    }

    public void getTeamMembers(String teamid, PageCallback<NavigateTeam> callback) {
        final String url = ServerUrls.teamLocationsUrl;
        final HashMap<String,Object> params = new HashMap<String, Object>();
        params.put("teamid",teamid);
        // MembersParser hands the callback a NavigateTeam, or null when the reply is unsuccessful
        // or fails to parse.
        postRequest(url, params,new MembersParser(),callback);
    }

    public void deleteTeam(String teamid, final PageCallback<Void> callback) {
        final String url = ServerUrls.teamDissolveUrl;
        final HashMap<String,Object> params = new HashMap<String, Object>();
        params.put("teamid",teamid);
        postRequest(url, params,callback);
    }

    public void getNavigateTeam(String navigateteamid, final PageCallback<Team> callback) {
        final String url = ServerUrls.teamNavigateStatusUrl;
        final HashMap<String,Object> params = new HashMap<String, Object>();
        params.put("navigateteamid",navigateteamid);
        postRequest(url, params,new TeamParser(),callback);
    }

    /**
     * deleteTeam posts to teamDissolveUrl and this method posts to teamQuitUrl. Both send only
     * teamid and return no data.
     */
    public void closeTeam(final String teamId, final PageCallback<Void> callback) {
        final String url = ServerUrls.teamQuitUrl;
        final HashMap<String,Object> params = new HashMap<String, Object>();
        params.put("teamid",teamId);
        postRequest(url, params,callback);
    }
}
