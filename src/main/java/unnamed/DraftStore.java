package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.evnenor.travel.Application;
import com.google.gson.Gson;

/**
 * The review being written, kept in the app's preferences on every change so an editor closed
 * by accident can offer it back. One review draft is kept at a time; null clears it.
 */
public class DraftStore {
    private static final String PREFS = "evaluate_draft";
    private static final String KEY = "draft";

    private static SharedPreferences prefs() {
        return Application.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void save(ParagraphData draft) {
        if (draft == null) {
            prefs().edit().remove(KEY).apply();
        } else {
            prefs().edit().putString(KEY, new Gson().toJson(draft)).apply();
        }
    }

    public static void saveDraft(ParagraphData draft) {
        save(draft);
    }

    /** The stored draft, or null. */
    public static ParagraphData loadDraft() {
        String json = prefs().getString(KEY, null);
        if (json == null) {
            return null;
        }
        try {
            return new Gson().fromJson(json, ParagraphData.class);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
