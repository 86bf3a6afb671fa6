/*
 * Tab bar contract: tab selection by index and a tab count.
 */
package unnamed;

public interface TabBarHost {
    void selectTab(int i);
    int getTabCount();
}
