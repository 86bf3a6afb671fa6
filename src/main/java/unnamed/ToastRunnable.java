/*
 * Carries a toast message and duration to the main thread, where ToastUtils.showToastNow displays
 * them.
 */
package unnamed;

final class ToastRunnable implements Runnable {
	final String message;
	final int duration;
	ToastRunnable(String msg, int dur) {
		this.message = msg;
		this.duration = dur;
	}
	@Override
    public void run() {
		ToastUtils.showToastNow(message,duration);
    }
}
