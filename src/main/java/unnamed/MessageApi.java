package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;

/**
 * Message endpoints. Most calls use EmptyParser from createParser. The list and detail calls pass
 * their own parser so they get typed results.
 */
public class MessageApi extends ApiRequest<Void> {

    class MessageParser extends BaseParser<Notification2> {

        private MessageParser() {}

    }

    class MessageListParser extends BaseParser<Points> {

        private MessageListParser() {}

    }

    public MessageApi(TaskRegistry taskReg) {
        super(taskReg);
    }

    /**
     * Fetches unread counts. MessageCallback copies them into UserSession only when parsing
     * succeeds.
     */
    public void fetchList(PageCallback<Points> handler) {
        String url = ServerUrls.unreadMessageUrl;

        HashMap<String, Object> params = new HashMap<String, Object>();

        MessageCallback handler2 = new MessageCallback(this, handler);

        postRequest(url, params, new MessageListParser(), handler2);
    }

    /**
     * Posts to the mark-all-read URL; type selects which group of messages is marked.
     */
    public void fetchByType(int type, PageCallback<Void> handler) {
        String url = ServerUrls.markAllReadUrl;

        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("type", type);

        postRequest(url, params, handler);
    }

    public void fetchById(String msgId, PageCallback<Notification2> handler) {
        String url = ServerUrls.messageDetailUrl;

        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("id", msgId);

        postRequest(url, params, new MessageParser(), handler);
    }

    /**
     * Wraps the single id in a list so it goes out in the same JSON-array form as a batch.
     */
    public void markReadById(String msgId, PageCallback<Void> handler) {
        ArrayList<String> ids2 = new ArrayList<String>();
        ids2.add(msgId);
        reportReadIds(ids2, handler);
    }

    /**
     * Sends ids as a URL-encoded JSON array. For example, ["a","b"] becomes
     * %5B%22a%22%2C%22b%22%5D. An empty list sends %5B%5D.
     */
    public void reportReadIds(ArrayList<String> ids, PageCallback<Void> handler) {
        JSONArray ids2 = new JSONArray();
        for (int i = 0; i < ids.size(); i++) {
            String id = ids.get(i);
            ids2.put(id);
        }

        String url = ServerUrls.markMessageReadUrl;

        HashMap<String, Object> params = new HashMap<String, Object>();

        try {
            params.put("msgids", URLEncoder.encode(ids2.toString(), "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            params.put("msgids", ids2.toString());
        }

        postRequest(url, params, handler);
    }

    public void deleteById(String msgId, PageCallback<Void> handler) {
        String url = ServerUrls.removeMessageUrl;

        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("id", msgId);

        postRequest(url, params, handler);
    }

    @Override
    protected ParsableResult<Void> createParser() {
        return new EmptyParser();
    }

}
