package unnamed;

import android.database.Cursor;
import android.os.AsyncTask;
import android.text.TextUtils;

import java.util.HashSet;

/**
 * Reads the phone contacts that ContactQueryHandler queried (display_name, data1, sort_key) off the
 * main thread, one Friend per distinct number, then hands them to ContactsApi: the numbers become
 * "mobiles", the list becomes the parser's cache that the server's answer is merged into, and the
 * request is posted with the handler's callback.
 */
class ContactLoadTask extends AsyncTask<Void, Void, ArrayPage<Friend>> {

    final ContactQueryHandler handler;
    final Cursor cursor;
    private String mobiles = "";

    ContactLoadTask(ContactQueryHandler handler, Cursor cursor) {
        this.handler = handler;
        this.cursor = cursor;
    }

    @Override
    protected ArrayPage<Friend> doInBackground(Void... params) {
        ArrayPage<Friend> page = new ArrayPage<Friend>();
        StringBuilder sb = new StringBuilder();
        HashSet<String> seen = new HashSet<String>();
        if (cursor == null) {
            return page;
        }
        try {
            while (cursor.moveToNext()) {
                String mobile = normalize(cursor.getString(1));
                // Numbers already listed, and rows without a number, are skipped.
                if (TextUtils.isEmpty(mobile) || !seen.add(mobile)) {
                    continue;
                }
                String name = cursor.getString(0);
                Friend f = new Friend();
                f.name = TextUtils.isEmpty(name) ? mobile : name;
                f.mobile = mobile;
                f.pinyin = PinyinUtils.getPinyin(f.name);
                if (f.pinyin == null) {
                    f.pinyin = "";
                }
                f.key = SortKeyUtils.getSortKey(f.pinyin);
                f.isGroup = false;
                page.array.add(f);
                if (sb.length() > 0) {
                    sb.append(',');
                }
                sb.append(mobile);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            cursor.close();
        }
        mobiles = sb.toString();
        return page;
    }

    /**
     * Keeps the digits only and drops a leading China country code, e.g. "+86 138-0013-8000" gives
     * "13800138000".
     */
    static String normalize(String number) {
        if (number == null) {
            return null;
        }
        String digits = number.replaceAll("[^0-9]", "");
        if (digits.length() == 13 && digits.startsWith("86")) {
            digits = digits.substring(2);
        }
        return digits;
    }

    @Override
    protected void onPostExecute(ArrayPage<Friend> contacts) {
        ContactsApi api = handler.myOuter;
        api.mobiles = mobiles;
        ParsableResult<PageResult<Friend>> parser = api.getDataSource();
        if (parser instanceof ContactsApi.ContactsParser) {
            ((ContactsApi.ContactsParser) parser).setCached(contacts);
        }
        api.postRequest(handler.callback);
    }
}
