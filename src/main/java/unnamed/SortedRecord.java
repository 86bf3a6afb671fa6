/*
 * Reads a subtitle and sort settings from the inherited BaseSecureStore and remaps the stored sort
 * index before returning it.
 */
package unnamed;

public class SortedRecord extends BaseSecureStore {
    
    /**
     * Maps 0→0, 1→2, 2→3 and 3→1; any other value, including the -1 default for a missing data2,
     * gives -1.
     */
    protected int mapSortIndex(int sortIndex) {
        switch (sortIndex) {
            case 0:
                return 0;
            case 1:
                return 2;
            case 2:
                return 3;
            case 3:
                return 1;
            default:
                return -1;
        }
    }
    
    public String getSubtitle() {
        return getString("data1");
    }
    
    public int getSortOrder() {
        return mapSortIndex(getInt("data2", -1));
    }
    
    public String getSortNote() {
        // The note is returned only when the raw index is 0, which is checked before any mapping.
        if (getInt("data2", -1) == 0)
            return getString("data3");
        return null;
    }
}
