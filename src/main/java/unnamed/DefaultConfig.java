/*
 * Request preset for the initConfig action at version 1, priority 2 and not cacheable; buildParams
 * adds nothing and isEnabled always returns false.
 */
package unnamed;

import java.util.HashMap;

public class DefaultConfig extends BaseRequest {
    public DefaultConfig() {
        this.action = "initConfig";
        this.version = 1;
        this.priority = 2;
        this.cacheable = false;
        this.requestType = RequestType.DEFAULT;
    }

    protected HashMap<String, Object> buildParams(String key, String value, HashMap<String, Object> params) {
        return params;
    }

    public boolean isEnabled() {
        return false;
    }
}
