/*
 * Phone-state listener that silences navigation during calls. Ringing or answering sets the
 * navigation listener silent and stops any speech in progress. Hanging up (idle) lifts the
 * silence.
 */
package unnamed;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.evnenor.travel.app.activity.navigate.NavigatingActivity;
import com.evnenor.travel.external.amap.MotoNaviListener;
import com.evnenor.travel.external.iflytek.SpeechManager;

public class CallStateListener extends PhoneStateListener {

	final NavigatingActivity activity ;

	public CallStateListener(NavigatingActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onCallStateChanged(int state, String incomingNumber) {
		switch (state) {
		// Idle only unmutes; speech that was stopped earlier is not resumed.
		case TelephonyManager.CALL_STATE_IDLE: // 挂断
			MotoNaviListener.get().setIsSilent(false);
			break;
		// Ringing and off-hook are handled identically; any other state falls through the switch
		// with no effect.
		case TelephonyManager.CALL_STATE_RINGING: // 铃响
			MotoNaviListener.get().setIsSilent(true);
			SpeechManager.get().stopSpeaking();
			break;
		case TelephonyManager.CALL_STATE_OFFHOOK: // 接听
			MotoNaviListener.get().setIsSilent(true);
			SpeechManager.get().stopSpeaking();
			break;
		}
	}
}
