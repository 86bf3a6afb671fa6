package com.evnenor.travel.external.amap.offline;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.offlinemap.OfflineMapCity;
import com.amap.api.maps.offlinemap.OfflineMapManager;
import com.amap.api.maps.offlinemap.OfflineMapProvince;
import com.evnenor.travel.R;

import java.util.HashMap;
import java.util.List;

import unnamed.OfflineCityClickListener;

/**
 * "All cities" tab of the offline map screen: provinces as groups, their cities as children. The
 * province list holds the cities as they were when the list was built, so each redraw looks up the
 * current state of downloading and downloaded cities from the manager.
 */
public class OfflineListAdapter extends BaseExpandableListAdapter implements
		ExpandableListView.OnGroupCollapseListener, ExpandableListView.OnGroupExpandListener {

	private final List<OfflineMapProvince> provinces;
	private final OfflineMapManager manager;
	private final Context context;
	private final HashMap<Integer, Boolean> expanded = new HashMap<Integer, Boolean>();
	private final HashMap<String, OfflineMapCity> currentStates = new HashMap<String, OfflineMapCity>();

	public OfflineListAdapter(List<OfflineMapProvince> provinces, OfflineMapManager manager, Context context) {
		this.provinces = provinces;
		this.manager = manager;
		this.context = context;
		loadStates();
	}

	private void loadStates() {
		currentStates.clear();
		for (OfflineMapCity city : manager.getDownloadOfflineMapCityList()) {
			currentStates.put(city.getCity(), city);
		}
		for (OfflineMapCity city : manager.getDownloadingCityList()) {
			currentStates.put(city.getCity(), city);
		}
	}

	@Override
	public void notifyDataSetChanged() {
		loadStates();
		super.notifyDataSetChanged();
	}

	@Override
	public int getGroupCount() {
		return provinces.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		OfflineMapProvince province = provinces.get(groupPosition);
		return province == null || province.getCityList() == null ? 0 : province.getCityList().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return provinces.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return currentCity(provinces.get(groupPosition).getCityList().get(childPosition));
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	private OfflineMapCity currentCity(OfflineMapCity city) {
		OfflineMapCity current = currentStates.get(city.getCity());
		return current != null ? current : city;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.view_amap_offlinemap_group, parent, false);
		}
		OfflineMapProvince province = provinces.get(groupPosition);
		((TextView) view.findViewById(R.id.group_text)).setText(province != null ? province.getProvinceName() : "");
		Boolean open = expanded.get(groupPosition);
		((ImageView) view.findViewById(R.id.group_image)).setImageResource(
				open != null && open ? R.drawable.offline_expand : R.drawable.offline_collapse);
		return view;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.view_amap_offlinemap_child, parent, false);
		}
		OfflineMapCity city = (OfflineMapCity) getChild(groupPosition, childPosition);
		OfflineDownloadedAdapter.bindCity(context, view, city, false);
		OfflineCityClickListener listener = new OfflineCityClickListener(manager, city.getCity(), city.getState(), false);
		view.findViewById(R.id.download_status_image).setOnClickListener(listener);
		view.setOnClickListener(listener);
		return view;
	}

	@Override
	public void onGroupExpand(int groupPosition) {
		expanded.put(groupPosition, true);
		super.notifyDataSetChanged();
	}

	@Override
	public void onGroupCollapse(int groupPosition) {
		expanded.put(groupPosition, false);
		super.notifyDataSetChanged();
	}
}
