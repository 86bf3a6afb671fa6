package unnamed;

import android.widget.ListAdapter;

import java.util.ArrayList;

public interface DataListAdapter<T> extends ListAdapter {
	/**
	 * returns the array of items currently represented by the AdapterView
	 */
	public ArrayList<T> getItems();

	/**
	 * BaseLayoutAdapter only stores the list; call notifyDataSetChanged afterwards.
	 */
	public void setItems(ArrayList<T> array);

	/**
	 * Notifies the attached observers that the underlying data has been
	 * changed and any View reflecting the data set should refresh itself.
	 */
	public void notifyDataSetChanged();
}
