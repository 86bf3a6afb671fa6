/*
 * Thread that delivers one event to every listener registered on the owner, and then to the
 * owner's own dispatch method.
 */
package unnamed;

class ListenerNotifyThread extends Thread {
	final HandlerTarget owner;
	final int eventType;
	final Object payload;

	ListenerNotifyThread(HandlerTarget owner, int eventType, Object payload) {
		this.owner = owner;
		this.eventType = eventType;
		this.payload = payload;
	}

	@Override
	public void run() {
		// Locking the list keeps synchronized writers out during the loop; dispatch runs after the
		// lock is released.
		synchronized (owner.listeners) {
			for (NoopListener listener : owner.listeners) {
				listener.onEvent(eventType, payload);
			}
		}
		owner.dispatch(eventType, payload);
	}
}
