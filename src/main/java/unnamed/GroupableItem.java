/*
 * Base for list entries that are either a group header or an item, each carrying a sort key and
 * pinyin. The isGroup flag picks one of the two view types.
 */
package unnamed;

public abstract class GroupableItem extends BaseEntity implements ItemViewTypeable {
    private static final long serialVersionUID = -1457720964493946381L;
    public static final int VIEWTYPEITEM = 0;
    public static final int VIEWTYPEGROUP = 1;
    /**
     * Number of distinct view types, matching the two values above.
     */
    public static final int VIEWTYPECOUNT = 2;

    public String key;
    public String pinyin;
    public boolean isGroup;

    @Override
    public int getItemViewType() {
        return isGroup ? VIEWTYPEGROUP : VIEWTYPEITEM;
    }
}
