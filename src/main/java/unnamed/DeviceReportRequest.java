/*
 * Serializable payload for the device report call: app id, method, timestamp, and header and
 * business-parameter maps.
 */
package unnamed;

import java.io.Serializable;
import java.util.Map;

public class DeviceReportRequest implements Serializable {
    public String appId;
    public Map<String, String> bizParams;
    public String method;
    public Map<String, String> headers;
    public String timestamp;
}
