/*
 * Serializable root shared by the entity classes, so they can travel as Intent extras.
 */
package unnamed;

import java.io.Serializable;

public abstract class BaseEntity implements Serializable {
    private static final long serialVersionUID = -5040270523460296688L;
}
