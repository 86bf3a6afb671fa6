/*
 * Record type whose data path is read from the field keyed data1.
 */
package unnamed;

public class MediaDataColumn extends DataRecord {
    public String getDataPath() {
        return getString("data1");
    }

}
