/*
 * Lets a list item choose its own adapter view type.
 */
package unnamed;

public interface ItemViewTypeable {
    int getItemViewType();
}
