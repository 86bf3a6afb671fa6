/*
 * Serializable reply to the device report: a success flag, a message and a string map of data.
 */
package unnamed;

import java.io.Serializable;
import java.util.Map;

public class DeviceReportResponse implements Serializable {
    public Map<String, String> data;
    public String message;
    public boolean success;
}
