/*
 * Handler bound to the looper of the thread that constructs it. Message 0, the heartbeat code,
 * calls CoreService.triggerUpload for its service, and all other codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.evnenor.travel.service.CoreService;

public class CoreServiceHandler extends Handler {

	final CoreService owner;

	public CoreServiceHandler(CoreService service) {
		owner = service;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:// 心跳
			CoreService.triggerUpload(owner);
			break;

		default:
			break;
		}
	}
}
