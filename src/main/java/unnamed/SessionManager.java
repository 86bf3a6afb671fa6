/*
 * Lazily created singleton that holds a context, a key, a ResourceCache built from that context,
 * and an initially empty string-to-string map.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;

public class SessionManager {
    private static final String label = new String(new char[] { '的', '验', '证', '码', '：' }); //$NON-NLS-1$

    private HashMap<String, String> cache;
    private ResourceCache store;
    private String key;
    private Context context;

    private static SessionManager instance = null;

    private SessionManager(Context context, String key) {
        this.context = context;
        this.key = key;

        store = ResourceCache.from(context);
        cache = new HashMap<>();
    }

    /**
     * Only the first call's context and key are used. Later calls return the same instance and
     * ignore their arguments.
     */
    public static SessionManager getInstance(Context context, String key) {
        if (instance == null) {
            instance = new SessionManager(context, key);
        }
        return instance;
    }

}
