// Stand-in for iFlytek MSC's com.iflytek.cloud.RecognizerResult: one dictation result in the JSON form
// {"sn":1,"ls":true,"bg":0,"ed":0,"ws":[{"bg":0,"cw":[{"sc":0.0,"w":"..."}]},...]}.
package com.iflytek.cloud;

public class RecognizerResult {

	private final String resultString;

	public RecognizerResult(String resultString) {
		this.resultString = resultString;
	}

	public String getResultString() {
		return resultString;
	}
}
