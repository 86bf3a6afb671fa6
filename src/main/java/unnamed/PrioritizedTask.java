/*
 * A runnable task that can be ranked, prepared, cancelled and checked for validity.
 */
package unnamed;

public interface PrioritizedTask extends Runnable {
	public int getPriority();
	public void prepare();
	public void cancel();
	public boolean isValid();
	@Override
	public void run();
}
