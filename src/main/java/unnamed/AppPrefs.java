/*
 * Stores and loads app preferences through PrefsUtils, keyed by the string constants at the bottom
 * of the class. Objects such as the user session, splash banner, navigations and drafts are
 * written as Gson JSON and parsed back with Gson, and any exception is printed and swallowed
 * rather than thrown. The user session, splash banner and navigation getters never return null and
 * fall back to a fresh default object, while the draft getters return null when nothing usable is
 * stored. Each navigation has its own key, NAVIGATE_PREFIX joined with its id, and the ids still
 * to be uploaded live in one comma-joined string that the add, remove and get methods all rewrite
 * or parse.
 */
package unnamed;

import com.google.gson.Gson;

import java.util.ArrayList;

public class AppPrefs {

    public static void setCurrentNavigate(String value) {
        PrefsUtils.putString(NAVIGATE_CURRENT, value);
    }

    /**
     * Deletes only the per-id JSON written by saveNavigate; the id stays in the unuploaded list
     * and in the current-navigate value.
     */
    public static void removeNavigate(String id) {
        PrefsUtils.removePreference(NAVIGATE_PREFIX + id);
    }

    public static void addUnuploadedNavigate(String id) {
        ArrayList<String> list = getUnuploadedNavigates();
        // Only an absent id causes a write, so adding a duplicate is a no-op; otherwise the whole
        // string is rebuilt with the new id last, e.g. stored "a,b" plus "c" becomes "a,b,c".
        if (list.indexOf(id) < 0) {
            StringBuilder sb = new StringBuilder();
            for (int index = 0; index < list.size(); index++) {
                sb.append(list.get(index)).append(",");
            }
            sb.append(id);
            PrefsUtils.putString(NAVIGATE_UNUPLOAD, sb.toString());
        }
    }

    public static void removeUnuploadedNavigate(String id) {
        ArrayList<String> list = getUnuploadedNavigates();
        int index = list.indexOf(id);
        if (index >= 0) {
            // remove(Object) drops the first entry equal to the id, not an item at an index.
            list.remove(id);

            // Commas go only between items, e.g. "a,b,c" minus "b" is stored as "a,c".
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < list.size(); i++) {
                sb.append(list.get(i));
                if (i != list.size() - 1) {
                    sb.append(",");
                }
            }
            PrefsUtils.putString(NAVIGATE_UNUPLOAD, sb.toString());
        }
    }

    /**
     * A failing serialization is printed and not rethrown, so nothing is written and the previous
     * value stays.
     */
    public static void saveUserInfo(UserSession info) {
        try {
            PrefsUtils.putString(USER_INFO, new Gson().toJson(info, UserSession.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void saveSplashInfo(Banner info) {
        try {
            PrefsUtils.putString(SPALSH_INFO, new Gson().toJson(info, Banner.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public  static void saveNavigate(Navigation navigate)
    {
        try {
            String json = new Gson().toJson(navigate, Navigation.class);
            // Uses the same NAVIGATE_PREFIX plus id key that getNavigateEntity and removeNavigate
            // build.
            PrefsUtils.putString(NAVIGATE_PREFIX + navigate.id, json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static  void savePublishDraft(Journal draft)
    {
        try {
            // A null draft is stored as an empty string, which getPublishDraft treats as no draft
            // and answers with null.
            PrefsUtils.putString(PUBLISH_DRAFT, draft == null ? "" : new Gson().toJson(draft, Journal.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void saveMomentsDraft(Journal draft)
    {
        try {
            PrefsUtils.putString(MOMENTS_DRAFT, draft == null ? "" : new Gson().toJson(draft, Journal.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isDebug() {
        return PrefsUtils.getBoolean(IS_DEBUG, false);
    }

    public static boolean isStorageLog() {
        return PrefsUtils.getBoolean(IS_STORAGE_LOG, false);
    }

    public static boolean isStorageDbLog() {
        return PrefsUtils.getBoolean(IS_STORAGE_DBLOG, false);
    }

    public static boolean isPushOpen() {
        // Push defaults to on when never set, while the other flags default to false.
        return PrefsUtils.getBoolean(OPEN_PUSH, true);
    }

    public static boolean isNewVersion() {
        return PrefsUtils.getBoolean(VERSION_NEW, false);
    }

    public static UserSession getUserInfo() {
        UserSession info = null;
        try {
            String json = PrefsUtils.getString(USER_INFO);
            info = new Gson().fromJson(json, UserSession.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A missing or empty stored string makes Gson return null, so the caller gets a new
        // default UserSession instead.
        if (info == null) {
            info = new UserSession();
        }
        return info;
    }

    public static Banner getSplashInfo() {
        Banner info = null;
        try {
            String json = PrefsUtils.getString(SPALSH_INFO);
            info = new Gson().fromJson(json, Banner.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (info == null) {
            info = new Banner();
        }
        return info;
    }

    public static String getCurrentNavigate() {
        return PrefsUtils.getString(NAVIGATE_CURRENT);
    }

    /**
     * Splits on commas and skips empty pieces, so "a,,b" yields [a, b]; a missing value gives an
     * empty list, never null.
     */
    public static ArrayList<String> getUnuploadedNavigates() {
        ArrayList<String> list = new ArrayList<String>();
        String string = PrefsUtils.getString(NAVIGATE_UNUPLOAD);
        if (!StringUtils.isEmpty(string)) {
            String[] strArray = string.split(",");
            if (strArray != null && strArray.length > 0) {
                for (int index = 0; index < strArray.length; index++) {
                    if (!StringUtils.isEmpty(strArray[index])) {
                        list.add(strArray[index]);
                    }
                }
            }
        }
        return list;
    }

    /**
     * Returns null both when no draft is stored and when parsing fails.
     */
    public static Journal getPublishDraft() {
        try {
            String json = PrefsUtils.getString(PUBLISH_DRAFT);
            if (!StringUtils.isEmpty(json)) {
                return new Gson().fromJson(json, Journal.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Journal getMomentsDraft() {
        try {
            String json = PrefsUtils.getString(MOMENTS_DRAFT);
            if (!StringUtils.isEmpty(json)) {
                return new Gson().fromJson(json, Journal.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Navigation getNavigateEntity(String id) {
        Navigation entity = null;
        try {
            String json = PrefsUtils.getString(NAVIGATE_PREFIX + id);
            entity = new Gson().fromJson(json, Navigation.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An unknown id gives a default Navigation rather than null.
        if (entity == null) {
            entity = new Navigation();
        }
        return entity;
    }

    public static final String USER_INFO = "user_info";
    public static final String SPALSH_INFO = "splash_info";
    public static final String IS_DEBUG = "isdebug"; //是否调试模式
    public static final String IS_STORAGE_LOG = "isstoragelog"; //是否需要存储log
    public static final String IS_STORAGE_DBLOG = "isstoragedblog"; //是否需要存储数据库log
    public static final String OPEN_PUSH = "open_push"; //是否打开推送
    public static final String VERSION_NEW = "version_new"; //是否有新版本
    public static final String NAVIGATE_CURRENT = "navigate_current"; //当前的导航
    /**
     * Joined with a navigation id to form that navigation's key, so an id of "current" or
     * "unupload" would produce the same key as NAVIGATE_CURRENT or NAVIGATE_UNUPLOAD.
     */
    public static final String NAVIGATE_PREFIX = "navigate_"; //导航信息
    public static final String NAVIGATE_UNUPLOAD = "navigate_unupload"; //未上传成功的导航
    public static final String PUBLISH_DRAFT = "publish_draft"; //发布草稿
    public static final String MOMENTS_DRAFT = "moments_draft"; //说说草稿

    /**
     * Stored as a plain boolean and read back by isNewVersion.
     */
    public static void setNewVersion(boolean newVersion)
    {
        PrefsUtils.putBoolean(VERSION_NEW, newVersion);
    }
}
