/*
 * Returns the bytes stored under key "data15" as single-line Base64 text, or null when that key
 * holds no bytes.
 */
package unnamed;

import android.util.Base64;

public class Base64DataProvider extends DataRecord {

    /**
     * 获取Base64编码的数据
     *
     * @return Base64编码的数据
     */
    public String getEncodedData() {
        final byte[] data = getBytes("data15");
        return data != null ? Base64.encodeToString(data, Base64.NO_WRAP) : null;
    }
}
