/*
 * Reads the device id from the TelephonyManager of the application context. It returns an empty
 * string rather than null when the id is null or when any exception is thrown.
 */
package unnamed;

import android.telephony.TelephonyManager;

import com.evnenor.travel.Application;

/**
 * 设备相关信息获取
 */
public class DeviceUtils {

    /**
     * 获取到设备中的IMEI，设备的唯一ID
     */
    public static String getIMEI() {
        String imei = "";
        try {
            TelephonyManager telephonyManager = (TelephonyManager) Application.getInstance().getSystemService(Application.TELEPHONY_SERVICE);
            imei = telephonyManager.getDeviceId();
            if (imei == null) {
                imei = "";
            }
        } catch (Exception e) {
            // falls back to an empty id
        }
        return imei;
    }

}
