package unnamed;

import java.net.HttpURLConnection;

/**
 * 任务监听类。该类所有的执行函数均使用主线程
 *
 */
public abstract class TaskListener {
    /** A download progressed; data holds the bytes done and the total. */
    public void onProgress(DownloadRequest data) {
    }

	/**
	 * 任务开始执行
	 */
    public void onStart(DownloadRequest data) {
		
	}
	
	/**
	 * 任务执行完毕
	 */
	public abstract void onSuccess(DownloadRequest data);
	
	/**
	 * 任务执行失败
	 */
	public abstract void onFailure(DownloadRequest data);
	
	/**
	 * 任务执行暂停 或 等候
	 */
    public void onPause(DownloadRequest data) {
		
	}
	
	/**
	 * 任务执行恢复
	 */
	public void onResume(DownloadRequest data) {
		
	}
	
	/**
	 * 任务重试开始
	 */
	public void onRetry(DownloadRequest data) {
		
	}
	
	/**
	 * 任务取消
	 */
    public void onCancel(final DownloadRequest data) {
		
	}
	
	/**
	 * 在网络层创建连接对象之后，立刻回调
	 * @param conn java.net.HttpURLConnection
	 */
	public void onBeginConnection(HttpURLConnection conn) {
		
	}
	
	/**
	 * 在网络层返回回复对象之后，立刻回调
	 * @param conn java.net.HttpURLConnection
	 */
	public void onBeginResponse(HttpURLConnection conn) {
		
	}
}
