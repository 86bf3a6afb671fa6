package com.evnenor.travel.external.amap.offline;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.AMapException;
import com.amap.api.maps.offlinemap.OfflineMapCity;
import com.amap.api.maps.offlinemap.OfflineMapManager;
import com.evnenor.travel.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

import unnamed.OfflineCityClickListener;

/**
 * "My maps" tab of the offline map screen: the cities being downloaded, then the downloaded
 * ones, as the manager reports them now. Each row's button pauses a running download, resumes a
 * stopped one or deletes a finished map.
 */
public class OfflineDownloadedAdapter extends BaseAdapter {

	/** City states as the offline map manager reports them. */
	static final int STATE_ERROR = -1;
	static final int STATE_LOADING = 0;
	static final int STATE_UNZIP = 1;
	static final int STATE_WAITING = 2;
	static final int STATE_PAUSE = 3;
	static final int STATE_SUCCESS = 4;
	static final int STATE_STOP = 5;
	static final int STATE_NEW_VERSION = 7;

	private final Context context;
	private final OfflineMapManager manager;
	private final ArrayList<OfflineMapCity> cities = new ArrayList<OfflineMapCity>();

	public OfflineDownloadedAdapter(Context context, OfflineMapManager manager) {
		this.context = context;
		this.manager = manager;
		loadCities();
	}

	/**
	 * Reads the lists again from the manager (a download may have moved a city from one list to
	 * the other) and redraws.
	 */
	public void notifyDataChange() {
		loadCities();
		notifyDataSetChanged();
	}

	private void loadCities() {
		cities.clear();
		ArrayList<String> names = new ArrayList<String>();
		for (OfflineMapCity city : manager.getDownloadingCityList()) {
			cities.add(city);
			names.add(city.getCity());
		}
		for (OfflineMapCity city : manager.getDownloadOfflineMapCityList()) {
			if (!names.contains(city.getCity())) {
				cities.add(city);
			}
		}
	}

	@Override
	public int getCount() {
		return cities.size();
	}

	@Override
	public Object getItem(int position) {
		return cities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.view_amap_offlinemap_child, parent, false);
		}
		OfflineMapCity city = cities.get(position);
		bindCity(context, view, city, true);
		OfflineCityClickListener listener = new OfflineCityClickListener(manager, city.getCity(), city.getState(), true);
		view.findViewById(R.id.download_status_image).setOnClickListener(listener);
		return view;
	}

	/**
	 * Fills one city row: name, size in MB, state text and the button's icon. The finished state
	 * shows the delete icon only where deleting is offered.
	 */
	static void bindCity(Context context, View view, OfflineMapCity city, boolean canRemove) {
		((TextView) view.findViewById(R.id.tvname)).setText(city.getCity());
		String size = new DecimalFormat("0.0").format(city.getSize() / 1024.0 / 1024.0);
		((TextView) view.findViewById(R.id.name_size)).setText(context.getString(R.string.amap_offline_size, size));

		TextView status = (TextView) view.findViewById(R.id.download_progress_status);
		ImageView action = (ImageView) view.findViewById(R.id.download_status_image);
		action.setVisibility(View.VISIBLE);
		int progress = city.getcompleteCode();
		switch (city.getState()) {
		case STATE_LOADING:
			status.setText(context.getString(R.string.amap_offline_state_loading, progress));
			action.setImageResource(R.drawable.offline_stop);
			break;
		case STATE_UNZIP:
			status.setText(context.getString(R.string.amap_offline_state_unzip, progress));
			action.setImageResource(R.drawable.offline_stop);
			break;
		case STATE_WAITING:
			status.setText(R.string.amap_offline_state_waiting);
			action.setImageResource(R.drawable.offline_stop);
			break;
		case STATE_PAUSE:
		case STATE_STOP:
			status.setText(context.getString(R.string.amap_offline_state_pause, progress));
			action.setImageResource(R.drawable.offline_start);
			break;
		case STATE_SUCCESS:
			status.setText(R.string.amap_offline_state_done);
			if (canRemove) {
				action.setImageResource(R.drawable.offline_remove);
			} else {
				action.setVisibility(View.INVISIBLE);
			}
			break;
		case STATE_NEW_VERSION:
			status.setText(R.string.amap_offline_state_new);
			action.setImageResource(R.drawable.offline_download);
			break;
		case STATE_ERROR:
			status.setText(R.string.amap_offline_state_error);
			action.setImageResource(R.drawable.offline_download);
			break;
		default:
			status.setText("");
			action.setImageResource(R.drawable.offline_download);
			break;
		}
	}

	/**
	 * The row button: a running download pauses, a finished map is deleted (where offered), any
	 * other state starts or resumes the download. Results come back through the activity's
	 * download listener.
	 */
	public static void performCityAction(OfflineMapManager manager, String cityName, int state, boolean canRemove) {
		switch (state) {
		case STATE_LOADING:
		case STATE_UNZIP:
		case STATE_WAITING:
			manager.pause();
			break;
		case STATE_SUCCESS:
			if (canRemove) {
				manager.remove(cityName);
			}
			break;
		default:
			try {
				manager.downloadByCityName(cityName);
			} catch (AMapException e) {
				e.printStackTrace();
			}
			break;
		}
	}
}
