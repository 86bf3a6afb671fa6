/*
 * Holds the state every task shares: a priority kept between 1 and 10, an enabled flag, a URL, a
 * result code and message, an optional validity check, and a weak link to the registry tracking
 * it. The constructor sets the priority through the subclass's default, and isValid defers to the
 * validator when one is set.
 */
package unnamed;

import java.io.Serializable;
import java.lang.ref.WeakReference;

@SuppressWarnings ("serial")
public abstract class BaseTask implements Serializable {
	private int priority = 5;
	private boolean enabled = true;
	private String url;
	// Held weakly, so the task does not keep its registry alive, and getRegistry returns null once
	// the registry has been collected.
	private WeakReference<TaskRegistry> registry;
	private Validator validator;
	protected int resultCode;
	protected String message;

	public BaseTask() {
		// Goes through setPriority so a subclass's default is clamped too; an override of
		// getDefaultPriority runs here, before that subclass's own fields are initialised.
		setPriority(getDefaultPriority());
	}

	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}

	/** The result code under the name the task handlers use (1000 done, -1 failed, -2 no network, 1010 cancelled). */
	public void setStatus(int status) {
		setResultCode(status);
	}

	public void setRegistry(TaskRegistry registry) {
		// A null registry is ignored, which leaves any earlier registry in place rather than
		// clearing it.
		if (registry != null) {
			this.registry = new WeakReference<TaskRegistry>(registry);
		}
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public int getPriority() {
		return priority;
	}

	public boolean isValid() {
		// With no validator the task counts as valid.
		return validator != null ? validator.isValid() : true;
	}

	public TaskRegistry getRegistry() {
		return registry != null ? registry.get() : null;
	}

	public String getUrl() {
		return url;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public int getResultCode() {
		return resultCode;
	}

	protected int getDefaultPriority() {
		return 5;
	}

	public void setPriority(int priority) {
		// Clamps to 1..10: for example 15 is stored as 10, and 0 or -3 as 1.
		if (priority > 10) {
			priority = 10;
		} else if (priority < 1) {
			priority = 1;
		}
		this.priority = priority;
	}

	public interface Validator {
		public boolean isValid();
	}
}
