// Stand-in for AMap's search SDK: input tips answered from the stand-in's data file (POIs whose name, address or type holds the text; the query's city first); results come back on the main thread.
package com.amap.api.services.help;

import android.content.Context;

import com.amap.api.services.core.AMapData;
import com.amap.api.services.core.AMapException;

import java.util.ArrayList;
import java.util.List;

public class Inputtips {

	static final int MAX_TIPS = 10;

	public interface InputtipsListener {
		void onGetInputtips(List<Tip> tips, int rCode);
	}

	private InputtipsQuery query;
	private InputtipsListener listener;

	public Inputtips(Context context, InputtipsQuery query) {
		this.query = query;
	}

	public void setInputtipsListener(InputtipsListener listener) {
		this.listener = listener;
	}

	public void setQuery(InputtipsQuery query) {
		this.query = query;
	}

	public void requestInputtipsAsyn() {
		final InputtipsQuery q = query;
		final InputtipsListener l = listener;
		AMapData.post(new Runnable() {
			@Override
			public void run() {
				if (l != null) {
					l.onGetInputtips(tips(q), AMapException.CODE_AMAP_SUCCESS);
				}
			}
		});
	}

	static List<Tip> tips(InputtipsQuery q) {
		List<Tip> inCity = new ArrayList<Tip>();
		List<Tip> others = new ArrayList<Tip>();
		if (q == null || q.keyword.length() == 0) {
			return inCity;
		}
		AMapData.City city = AMapData.findCity(q.city);
		for (AMapData.Poi p : AMapData.get().pois) {
			String text = p.name + " " + p.address + " " + p.typename;
			if (!text.contains(q.keyword)) {
				continue;
			}
			AMapData.City pc = AMapData.cityOfAdcode(p.adcode);
			AMapData.District d = AMapData.districtOfAdcode(pc, p.adcode);
			String district = (pc != null ? pc.name : "") + (d != null ? d.name : "");
			Tip tip = new Tip(p.id, p.name, district + p.address);
			if (city == null || pc == city) {
				inCity.add(tip);
			} else if (!q.cityLimit) {
				others.add(tip);
			}
		}
		inCity.addAll(others);
		return inCity.size() > MAX_TIPS ? new ArrayList<Tip>(inCity.subList(0, MAX_TIPS)) : inCity;
	}
}
