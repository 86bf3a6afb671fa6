/*
 * Calls stop on the controller of its HandlerTarget parent when run.
 */
package unnamed;

class StopRunnable implements Runnable {
	final HandlerTarget parent;

	StopRunnable(HandlerTarget parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		parent.controller.stop();
	}
}
