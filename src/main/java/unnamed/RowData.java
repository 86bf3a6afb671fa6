/*
 * Reads the "data1" and "data4" string fields from the underlying DataRecord.
 */
package unnamed;

public class RowData extends DataRecord {

    public String getData1() {

        return getString("data1");

    }

    public String getData4() {

        return getString("data4");

    }

}
