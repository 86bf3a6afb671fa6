/*
 * A set of marker action callbacks: three take the clicked view and a Poi, and one takes a
 * NearbyUser.
 */
package unnamed;

import android.view.View;

public abstract interface MarkerActionListener {

    public abstract void onItemActionClick(View view, Poi item);

    public abstract void onItemDetailClick(View view, Poi item);

    public abstract void onItemNavigateClick(View view, Poi item);

    public abstract void onUserActionClick(View view, NearbyUser user);
}
