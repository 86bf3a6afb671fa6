/*
 * Contract for a view that switches between loading, content and empty displays and can be shown
 * or hidden.
 */
package unnamed;

public interface LoadingStateView {
    void showLoading();
    void showContent();
    void showEmpty();
    void setVisibility(int visibility);
}
