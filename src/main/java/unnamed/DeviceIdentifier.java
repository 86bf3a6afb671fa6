/*
 * Returns the telephony device or subscriber ID. It falls back to a random 16-byte ID,
 * Base64-encoded, when the context or service is missing, the lookup throws, or the value is
 * empty. The fallback is generated anew on each call, so two calls on such a device give different
 * IDs.
 */
package unnamed;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.Random;

public class DeviceIdentifier {

    public static String getDeviceId(Context context) {
        String str = null;
        if (context != null) {
            // Exceptions, such as a SecurityException when the phone-state permission is missing,
            // are swallowed and lead to the fallback.
            try {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (telephonyManager != null) {
                    str = telephonyManager.getDeviceId();
                } else {
                    str = null;
                }
            } catch (Exception e) {
            }
        }
        if (StringUtils2.isEmpty(str)) {
            return generateRandomId();
        }
        return str;
    }

    /**
     * Same fallback rules as getDeviceId.
     */
    public static String getSubscriberId(Context context) {
        String str = null;
        if (context != null) {
            try {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (telephonyManager != null) {
                    str = telephonyManager.getSubscriberId();
                } else {
                    str = null;
                }
            } catch (Exception e) {
            }
        }
        if (StringUtils2.isEmpty(str)) {
            return generateRandomId();
        }
        return str;
    }

    /**
     * Packs four big-endian ints into bytes 0-3, 4-7, 8-11 and 12-15: seconds since the epoch, the
     * low 32 bits of nanoTime, and two Random values.
     */
    public static final String generateRandomId() {
        // a).获得时间相关的值
        int i = (int) (System.currentTimeMillis() / 1000L);
        int j = (int) System.nanoTime();

        // b).获得两个随机值
        int k = new Random().nextInt();
        int m = new Random().nextInt();

        // c).将各值转换为字节数组
        byte[] timeBytes = IntByteConverter.getBytes(i);
        byte[] nanoBytes = IntByteConverter.getBytes(j);
        byte[] randomBytes1 = IntByteConverter.getBytes(k);
        byte[] randomBytes2 = IntByteConverter.getBytes(m);

        // d).拼接成16个字节
        byte[] result = new byte[16];
        System.arraycopy(timeBytes, 0, result, 0, 4);
        System.arraycopy(nanoBytes, 0, result, 4, 4);
        System.arraycopy(randomBytes1, 0, result, 8, 4);
        System.arraycopy(randomBytes2, 0, result, 12, 4);

        // e).编码结果
        return Base64Encoder.encodeToString(result, 2);
    }
}
