/*
 * Abstract root type that marks its subclasses as Java-serializable.
 */
package unnamed;

import java.io.Serializable;

public abstract class BaseSerializable implements Serializable {
	private static final long serialVersionUID = -7525583434355922073L;
}
