package com.evnenor.travel.external.iflytek;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Reads the text out of an iFlytek dictation (IAT) result. The result lists its words in "ws"; each
 * word offers candidates in "cw", best first, and the candidate's text is "w".
 */
public class JsonParser {

	private JsonParser() {
	}

	/**
	 * Joins the first candidate of every word in order. Malformed input gives whatever was read
	 * before the fault, or "" when nothing was.
	 */
	public static String parseIatResult(String json) {
		StringBuilder text = new StringBuilder();
		if (json == null) {
			return "";
		}
		try {
			JSONObject result = new JSONObject(new JSONTokener(json));
			JSONArray words = result.optJSONArray("ws");
			if (words == null) {
				return "";
			}
			for (int i = 0; i < words.length(); i++) {
				JSONArray candidates = words.getJSONObject(i).optJSONArray("cw");
				if (candidates == null || candidates.length() == 0) {
					continue;
				}
				text.append(candidates.getJSONObject(0).optString("w"));
			}
		} catch (JSONException e) {
			// keep the words read so far
		}
		return text.toString();
	}
}
