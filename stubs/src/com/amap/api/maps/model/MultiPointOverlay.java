// Stand-in for AMap's 3D map SDK: many same-looking points on the map; the map keeps them and reports clicks on them.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public class MultiPointOverlay {

	private final MultiPointOverlayOptions options;
	private List<MultiPointItem> items = new ArrayList<MultiPointItem>();

	/** Made by AMap.addMultiPointOverlay. */
	public MultiPointOverlay(MultiPointOverlayOptions options) {
		this.options = options;
	}

	public void setItems(List<MultiPointItem> items) {
		this.items = items == null ? new ArrayList<MultiPointItem>() : new ArrayList<MultiPointItem>(items);
	}

	public List<MultiPointItem> getItems() {
		return items;
	}

	public MultiPointOverlayOptions getOptions() {
		return options;
	}
}
