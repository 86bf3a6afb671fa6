/*
 * Keeps track of jobs, which are registered and later unregistered.
 */
package unnamed;

public interface TaskRegistry {
	public void registTask(Job job);

	public void unregistTask(Job job);
}
