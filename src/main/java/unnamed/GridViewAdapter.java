/*
 * Adapter that hands item view creation, layout choice and the view-type count back to the owning
 * MGridView, so per-item rendering decisions stay in the grid.
 */
package unnamed;

import android.content.Context;

import com.evnenor.travel.widget.adapterview.MGridView;

/**
 * 网格友好的adapter
 *
 */
public class GridViewAdapter extends BaseLayoutAdapter {

    final MGridView gridView;

    public GridViewAdapter(MGridView gridView, Context context) {
        super(context);
        this.gridView = gridView;
    }

    @Override
    protected ResultCallback createItemView(int position, Object t, int viewLayoutId) {
        return gridView.createItemView(position, t, viewLayoutId);
    }

    @Override
    protected int getItemLayoutId(int position, Object t, int extra) {
        // The layout id is whatever the grid's getItemViewType returns for this position, item and
        // extra value.
        return gridView.getItemViewType(position, t, extra);
    }

    @Override
    public int getViewTypeCount() {
        // The number of distinct views the list may recycle is decided by the grid.
        return gridView.getViewTypeCount();
    }

}
