/*
 * Runs the owner's pending sync as a thread body, then hands the owner's callback a Message
 * carrying the sync mode and the returned count.
 */
package unnamed;

import android.os.Message;

class CallbackThread extends Thread {
	final DelayedSyncScheduler owner;
	CallbackThread(DelayedSyncScheduler owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void run() {
		// Throwables from the sync or the callback are only logged.
		try {
			final int sync_num = owner.syncPending();
			if (owner.callback != null) {
				final Message msg = new Message();
				msg.what = owner.syncMode;
				msg.arg1 = sync_num;
				owner.callback.handleMessage(msg);
			}
		} catch (Throwable ex) {
			SmsLogger.getInstance().w(ex);
		}
	}
}
