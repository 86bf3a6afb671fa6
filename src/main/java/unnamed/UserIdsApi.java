package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;

public class UserIdsApi extends ApiRequest<Void> {

    public UserIdsApi(TaskRegistry taskReg) {
        super(taskReg);
    }

    /**
     * Posts to the follow URL with the ids as a URL-encoded JSON array. An empty list sends an
     * encoded "[]".
     */
    public void fetchByUserIds(ArrayList<String> ids,
            PageCallback<Void> handler) {
        JSONArray ids2 = new JSONArray();
        for(int i = 0; i < ids.size(); i++) {
            ids2.put(ids.get(i));
        }

        String url = ServerUrls.addFollowUrl;

        HashMap<String, Object> params = new HashMap<String, Object>();

        try {
            params.put("userids", URLEncoder.encode(ids2.toString(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            params.put("userids", ids2.toString());
        }

        postRequest(url, params, handler);
    }

    /**
     * Wraps one id so the single case uses the same batch request.
     */
    public void fetchSingleUsers(String userId, PageCallback<Void> handler) {
        ArrayList<String> ids2 = new ArrayList<String>();
        ids2.add(userId);
        fetchByUserIds(ids2, handler);
    }

    @Override
    protected ParsableResult<Void> createParser() {
        return new EmptyParser();
    }

    /**
     * Posts a single unencoded id to the unfollow URL.
     */
    public void fetchUserById(String userIdToRemove, PageCallback<Void> handler) {
        String url = ServerUrls.removeFollowUrl;

        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("userid", userIdToRemove);

        postRequest(url, params, handler);
    }

}
