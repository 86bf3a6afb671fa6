/*
 * A list of Tip suggestions whose rows are ListItem views, each given the list's click listener
 * when it is created. setData hides the whole list for a null or empty collection and shows it
 * otherwise. There is no footer, and the extra view-type hook returns 0.
 */
package com.evnenor.travel.app.view.nearby.inputtip;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.amap.api.services.help.Tip;
import com.evnenor.travel.widget.adapterview.MListView;

import java.util.ArrayList;

import unnamed.ResultCallback;

public class ListView extends MListView<Tip> {
	private ItemClickListener clickListener;
	
	public ListView(Context context) {
		super(context);
	}

	public ListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected ResultCallback<Tip> createItem(int position, Tip bean, int type) {
		ListItem item = new ListItem(mContext);
		// The listener is copied at creation, so rows made before setClickListener keep the older
		// value, possibly null.
		item.setClickListener(clickListener);
		return item;
	}
	
	@Override
	public boolean hasFooter() {
		return false;
	}
	
	@Override
	protected int getListViewType3() {
		return 0;
	}
	
	@Override
	public void setData(ArrayList<Tip> coll) {
		super.setData(coll);
		
		// Example: a search with no matches yields an empty list, so the view becomes GONE and
		// takes no space.
		if (coll != null && coll.size() > 0) {
			setVisibility(View.VISIBLE);
		} else {
			setVisibility(View.GONE);
		}
	}
	
	public void setClickListener(ItemClickListener clickListener) {
		this.clickListener = clickListener;
	}
	
	public interface ItemClickListener {
		void onItemClick(View convertView, Tip bean);
	}
	
}
