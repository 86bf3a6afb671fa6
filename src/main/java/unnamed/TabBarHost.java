package unnamed;

public interface TabBarHost {
    void setCurrentTab(int i);
    int getTabCount();
}
