/*
 * Adapts BaseLayoutAdapter to an MListView, with each override here delegating to the list. The
 * delegated hooks are item selectability, layout id, item and menu view creation, whether menus
 * are shown, the view type count, and the menu animation interpolators.
 */
package unnamed;

import android.content.Context;
import android.view.animation.Interpolator;

import com.evnenor.travel.widget.adapterview.MListView;

public class ListViewDataSource extends BaseLayoutAdapter {

	final MListView listView;
	
	public ListViewDataSource(MListView view, Context context) {
		super(context);
		
		this.listView = view;
	}
	
	@Override
	protected boolean isItemSelectable(final int index) {
		return MListView.callIsItemEnabled(listView, index);
	}

	@Override
	protected int getItemLayoutId(final int p1, final Object p2, final int p3) {
		return listView.getItemViewType(p1, p2, p3);
	}
	
	@Override
	protected ResultCallback createItemView(final int p1, final Object p2, final int p3) {
		return listView.createItemView(p1, p2, p3);
	}

	@Override
	protected ResultCallback createMenuView(int p1, Object p2, int p3) {
		// Menu views come from MListView.callCreateItemView, a separate entry from the
		// createItemView used for item views.
		return MListView.callCreateItemView(listView, p1, p2, p3);
	}
	
	@Override
	protected boolean isMenuEnabled() {
		// Menus are enabled exactly when callIsLoaded returns true for the list.
		return MListView.callIsLoaded(listView);
	}

	@Override
	public int getViewTypeCount() {
		return listView.getViewTypeCount();
	}
	
    @Override
    protected Interpolator getCloseInterpolator() {
        // The close interpolator is taken from callGetShowInterpolator, and the open one below
        // from callGetHideInterpolator.
        return MListView.callGetShowInterpolator(listView);
    }

    @Override
    protected Interpolator getOpenInterpolator() {
        return MListView.callGetHideInterpolator(listView);
    }

}
