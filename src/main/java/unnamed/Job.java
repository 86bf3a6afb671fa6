/*
 * A unit of work that can be started and cancelled.
 */
package unnamed;

public interface Job {
	public void start();
	public void cancel ();
}
