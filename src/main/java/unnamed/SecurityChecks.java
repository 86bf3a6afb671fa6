/*
 * Each check just returns the value of one AppPrefs flag, so its result depends only on that flag.
 */
package unnamed;

public class SecurityChecks {
    public boolean isSimulator() {
        return AppPrefs.isDebug();
    }

    public boolean isDebuggable() {
        return AppPrefs.isStorageLog();
    }

    public boolean isFallbackEnabled() {
        return AppPrefs.isStorageDbLog();
    }
}
