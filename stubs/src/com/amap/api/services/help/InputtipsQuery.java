// Stand-in for AMap's search SDK: an input-tips query (typed text, city).
package com.amap.api.services.help;

public class InputtipsQuery {

	final String keyword;
	final String city;
	boolean cityLimit;

	public InputtipsQuery(String keyword, String city) {
		this.keyword = keyword == null ? "" : keyword.trim();
		this.city = city == null ? "" : city.trim();
	}

	public void setCityLimit(boolean cityLimit) {
		this.cityLimit = cityLimit;
	}
}
