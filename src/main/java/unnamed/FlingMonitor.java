package unnamed;

/**
 * Records whether a list or grid is flinging; ListScrollListener and GridScrollListener set it on
 * every scroll state change.
 */
public class FlingMonitor {

    private static final FlingMonitor INSTANCE = new FlingMonitor();

    private volatile boolean flinging;

    private FlingMonitor() {
    }

    public static FlingMonitor getInstance() {
        return INSTANCE;
    }

    public void setFlinging(boolean flinging) {
        this.flinging = flinging;
    }
}
