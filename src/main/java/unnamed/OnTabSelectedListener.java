package unnamed;

/**
 * An interface to notify listener when tab is selected.
 */
public interface OnTabSelectedListener {

    /**
     * Receives the index of the clicked tab.
     */
    void onTabSelected(int position);
}
