/*
 * Turns the message codes posted by HttpRequestTask into request status updates and listener
 * callbacks, on the looper it was given. The three end states (1000 finish, -1 error, 1010 cancel)
 * also unregister the task. Progress codes (1020, 1025) and invalid (1030) leave it registered.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.evnenor.travel.Application;

/**
 * 任务消息分发类。该类使用的线程为主线程
 *
 */
class TaskMessageHandler extends Handler {
	final HttpRequestTask task;
	
	/**
	 * @param looper
	 */
	TaskMessageHandler(HttpRequestTask task, Looper looper) {
		super(looper);
		this.task = task;
	}
	
	@Override
	public void handleMessage(Message msg) {
		int what = msg.what;
		switch (what) {
		case 1000://任务执行完毕
			task.request.setStatus(what);
			if (task.listener != null) {
				task.listener.onFinish(task.request);
			}
			task.unregisterTask();
			break;
		case -1://任务执行失败
			// Status becomes -1 if the network is up when the failure is handled, and -2 if it is
			// down.
			if (MimeTypes.isNetworkAvailable(Application.getInstance())) {
				task.request.setStatus(what);
			} else {
				task.request.setStatus(-2);
			}
			
			if (task.listener != null) {
				task.listener.onError(task.request);
			}
			task.unregisterTask();
			break;
		case 1010://任务取消执行
			task.request.setStatus(what);
			if (task.listener != null) {
				task.listener.onCancel(task.request);
			}
			task.unregisterTask();
			break;
		case 1020://更新下载进度
			task.request.setStatus(what);
			task.notifyDownloadProgress(msg.arg1, msg.arg2);
			break;
		case 1025://更新上传进度
			task.request.setStatus(what);
			task.notifyUploadProgress(msg.arg1, msg.arg2);
			break;
		case 1030://任务无效
			task.request.setStatus(what);
			if (task.listener != null) {
				task.listener.onInvalid(task.request);
			}
			break;
		// Codes not listed are ignored.
		default:
			break;
		}
	}
};
