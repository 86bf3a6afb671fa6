/*
 * Binds a list of items to row views that implement ResultCallback. When no recycled view is
 * passed, getView inflates the positive layout id or calls createItemView. With menus enabled, it
 * wraps the row in a SwipeMenuLayout around the view from createMenuView. Every row, new or
 * recycled, then gets its position, its item and the onBindItemView hook.
 */
package unnamed;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public abstract class BaseLayoutAdapter<T> extends BaseAdapter implements DataListAdapter<T> {
	/**
	 * Null until setItems is called; getCount then reports zero rows.
	 */
	protected ArrayList<T> items;
	protected LayoutInflater mInflater;

	public BaseLayoutAdapter(Context context) {
		mInflater = LayoutInflater.from(context);
	}

	protected boolean isItemSelectable(int position) {
		return true;
	}

	/**
	 * Used only when getItemLayoutId returns zero or less; the result must also be a View.
	 */
	protected abstract ResultCallback<T> createItemView(int position, T obj, int pos);

	protected void onBindItemView(int position, View itemView, T obj, int pos) {
	}

	protected abstract int getItemLayoutId(int position, T obj, int pos);

	protected ResultCallback<T> createMenuView(int position, T obj, int pos) {
		return null;
	}

	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int pos) {
		return items != null ? items.get(pos) : null;
	}

	@Override
	public long getItemId(int pos) {
		// Ids equal positions, so they change when items move.
		return pos;
	}

	@Override
	public int getItemViewType(int pos) {
		T obj = items != null ? items.get(pos) : null;
		// Null items and items without ItemViewTypeable use type 0.
		if (obj != null && obj instanceof ItemViewTypeable) {
			return ((ItemViewTypeable) obj).getItemViewType();
		}
		return 0;
	}

	@SuppressWarnings("unchecked")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		T obj = (T) getItem(position);
		ResultCallback<T> itemView = null;
		// Recycled views are reused as they are, keeping any menu wrapper built when they were
		// first created.
		if (convertView != null) {
			itemView = (ResultCallback<T>) convertView;
		} else {
			int resId = getItemLayoutId(position, obj, getItemViewType(position));
			if (resId > 0) {
				itemView = (ResultCallback<T>) mInflater.inflate(resId, null, false);
			} else {
				itemView = createItemView(position, obj, getItemViewType(position));
			}
			if (itemView == null) {
				throw new RuntimeException("LayoutViewAdapter.getView is null");
			}
			if (this.isMenuEnabled()) {
				// No separate menu layout id exists, so the menu always comes from createMenuView.
				ResultCallback<T> menuView = createMenuView(position, obj, getItemViewType(position));
				if (menuView == null) {
					throw new RuntimeException("LayoutViewAdapter.getView is null(menu)");
				}
				// The cast requires the wrapper to implement ResultCallback.
				itemView = (ResultCallback<T>) new SwipeMenuLayout((View) itemView, (View) menuView,
						getOpenInterpolator(), getCloseInterpolator());
			}
		}
		if (itemView != null) {
			// Swiping is reset per position because rows are recycled.
			if (isMenuEnabled() && itemView instanceof SwipeMenuLayout) {
				((SwipeMenuLayout) itemView).setSwipeEnabled(isItemSelectable(position));
			}
			// The position is set before the item, and the subclass hook runs last.
			itemView.onProgress(position);
			itemView.onResult(obj);
			onBindItemView(position, (View) itemView, obj, getItemViewType(position));
		}
		return (View) itemView;
	}

	@Override
	public int getViewTypeCount() {
		return super.getViewTypeCount();
	}

	@Override
	public ArrayList<T> getItems() {
		return items;
	}

	protected boolean isMenuEnabled() {
		return false;
	}

	protected Interpolator getCloseInterpolator() {
		return null;
	}

	protected Interpolator getOpenInterpolator() {
		return null;
	}

	@Override
	public void setItems(ArrayList<T> array) {
		this.items = array;
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		// Skips null, which the base observable would reject with an exception.
		if (observer != null) {
			super.unregisterDataSetObserver(observer);
		}

	}

}
