/*
 * Handler bound to the looper of the thread that constructs it. Message 0, the heartbeat code,
 * calls NavigateService.triggerUpload for its service, and all other codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.evnenor.travel.service.NavigateService;

/**
 * Handler 导航中使用-提交导航数据给后台服务
 */
public class NavigateHandler extends Handler {

	final NavigateService owner;

	public NavigateHandler(NavigateService service) {
		owner = service;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:// 心跳
			NavigateService.triggerUpload(owner);
			break;

		default:
			break;
		}
	}
}
