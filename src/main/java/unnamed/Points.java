/*
 * Holds three integer tallies named system, cost and follow.
 */
package unnamed;

public class Points extends BaseEntity {
    private static final long serialVersionUID = -8433588459468621584L;
    public int system;
    public int cost;
    public int follow;
}
