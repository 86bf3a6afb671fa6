/*
 * Holds one page of a paged result. Gson fills the items from the "data" key, and the total, page,
 * count and cursor fields back the PageResult getters. isLastPage compares the page index with the
 * page count.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ArrayPage<T> extends PageResult<T> {
    private static final long serialVersionUID = -6502069779001665313L;
    @SerializedName("data")
    public ArrayList<T> array = new ArrayList<T>();
    protected int total;
    protected int page;
    protected int count;
    protected String cursor;

    @Override
    public ArrayList<T> getArray() {
        return array;
    }

    @Override
    public int getPageCount() {
        return count;
    }

    @Override
    public String getPageCuror() {
        return cursor;
    }

    @Override
    public int getPageIndex() {
        return page;
    }

    @Override
    public int getTotalCount() {
        return total;
    }

    @Override
    public boolean isLastPage() {
        // A count of 0 means the number of pages is unknown, so this returns false. With count 3,
        // page 3 or higher is the last page.
        return count > 0 && page >= count;
    }
}
