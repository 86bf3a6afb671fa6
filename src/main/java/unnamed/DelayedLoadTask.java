/*
 * Runnable that calls the host's loader with 0 and a MessageArgCallback wrapping this task.
 */
package unnamed;

class DelayedLoadTask implements Runnable {

	final HandlerTarget host;

	DelayedLoadTask(HandlerTarget host) {
		this.host = host;
	}

	@Override
	public void run() {
		host.loader.load(0, new MessageArgCallback(this));
	}

}
