package unnamed;

import android.content.ContentResolver;
import android.net.Uri;

import com.evnenor.travel.Application;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads phone contacts from the device first, then asks the server about their numbers. "mobiles"
 * and the SMS template are filled in along the way.
 */
public class ContactsApi extends CachedRequest<Friend> {

    private ContentResolver resolver;
    private String smsTemplate;
    String mobiles;

    class ContactsParser extends ListParser<Friend> {

        private ArrayPage<Friend> cached;

        private ContactsParser() {}

        /**
         * Derives pinyin and a sort key from the name. Any failure, including a null name, yields
         * null so the caller skips the entry.
         */
        public Friend parseUser(JSONObject itemObj) {
            Friend item = new Friend();

            try {
                item = parseObject(itemObj, Friend.class);
                item.pinyin = PinyinUtils.getPinyin(item.name);
                item.key = SortKeyUtils.getSortKey(item.pinyin);
                item.isGroup = false;
            } catch(Exception e) {
                e.printStackTrace();
                item = null;
            }

            return item;
        }

        public void setCached(ArrayPage<Friend> cached)
        {
            this.cached = cached;
        }

        @Override
        public PageResult parseListResponse(String response)
        {
            return parseContacts(response);
        }

        @Override
        public Object parse(String response) {
            return parseContacts(response);
        }

        /**
         * Without a cache, returns a fresh list of the server users. With a cache, merges server
         * data into the cached entries and returns the cached page itself.
         */
        public ArrayPage<Friend> parseContacts(String response) {
            ArrayPage<Friend> rstList = null;
            JSONObject resultObj = parseDataObject(response);

            // A missing data object or a failed status marks the parse unsuccessful.
            if(resultObj == null || !success) {
                success = false;
                return null;
            }

            // The SMS template is kept even when "users" is absent.
            if(resultObj.has("sms"))
                smsTemplate = resultObj.optString("sms");

            if(resultObj.has("users")) {
                JSONArray usersInfo;

                try {
                    usersInfo = resultObj.getJSONArray("users");
                } catch (JSONException e) {
                    e.printStackTrace();
                    usersInfo = null;
                }

                if(usersInfo != null) {
                    if(cached == null) {
                        rstList = new ArrayPage<Friend>();

                        Friend friend = null;
                        for(int i = 0; i < usersInfo.length(); i++) {
                            try {
                                JSONObject itemObj = usersInfo.getJSONObject(i);
                                friend = parseUser(itemObj);
                            } catch(Exception e) {
                                e.printStackTrace();
                            }

                            if(friend != null) {
                                rstList.array.add(friend);
                            }
                        }

                        return rstList;
                    }

                    Friend friend = null;
                    for (int i = 0; i < usersInfo.length(); i++) {
                        try {
                            JSONObject itemObj = usersInfo.getJSONObject(i);
                            friend = parseUser(itemObj);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Matches on the first cached entry with an equal mobile. Cached mobiles
                        // must be non-null, and server users with no local match are dropped.
                        if (friend != null) {
                            for (int i1 = 0; i1 < cached.getArray().size(); i1++) {
                                if (!cached.getArray().get(i1).mobile.equals(friend.mobile))
                                    continue;
                                if (StringUtils.isEmpty(friend.name)) friend.name = cached.getArray().get(i1).name;
                                friend.copyTo(cached.getArray().get(i1));
                                break;
                            }
                        }
                    }

                    return cached;
                }
            }

            // Reached when "users" is missing or not an array; this counts as failure even if the
            // status was success.
            success = false;
            return rstList;
        }

    }

    public ContactsApi(TaskRegistry taskReg) {
        super(taskReg);
        resolver = Application.getInstance().getContentResolver();
    }

    @Override
    protected String urlForIndex(PageCallback<PageResult<Friend>> cb, int page) {
        String url = ServerUrls.teleBookUrl;
        return url;
    }

    /**
     * mobiles must be set before this runs; URLEncoder.encode throws on null.
     */
    @Override
    protected HashMap<String, Object> paramsForIndex(PageCallback<PageResult<Friend>> cb, int page) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        try {
            params.put("mobiles", URLEncoder.encode(mobiles, "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            params.put("mobiles", mobiles);
        }
        return params;
    }

    @Override
    protected ParsableResult<PageResult<Friend>> createParser() {
        return new ContactsParser();
    }

    /**
     * Queries the contacts provider asynchronously instead of posting straight away. Results come
     * back through ContactQueryHandler with cb.
     */
    @Override
    protected void dispatch(PageCallback<PageResult<Friend>> cb) {
        Uri uri = Uri.parse("content://com.android.contacts/data/phones");
        String[] columns = {"display_name", "data1", "sort_key"};
        ContactQueryHandler handler = new ContactQueryHandler(this, resolver, cb);
        // Sorted by the provider's sort key under the locale's collation, so rows arrive in
        // display order.
        handler.startQuery(0, null, uri, columns, null, null, "sort_key COLLATE LOCALIZED asc");
    }

    public String getSmsTemplate() {
        return smsTemplate;
    }

}
