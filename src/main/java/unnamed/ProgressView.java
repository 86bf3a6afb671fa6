/*
 * Contract for a view that shows an integer progress and can be shown or hidden.
 */
package unnamed;

public interface ProgressView {
    void setProgress(int progress);
    void setVisibility(int visibility);
}
