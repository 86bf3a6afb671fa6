/*
 * Serializable contract for one page of results: its entities, paging counters and a last-page
 * flag.
 */
package unnamed;

import java.util.ArrayList;

public abstract class PageResult<Entity> extends BaseSerializable {
    private static final long serialVersionUID = -3962283962135900185L;

    public abstract ArrayList<Entity> getArray();

    public abstract int getPageCount();

    public abstract String getPageCuror();

    public abstract int getPageIndex();

    public abstract int getTotalCount();

    public abstract boolean isLastPage();
}
