/*
 * Parcelable creator that rebuilds a SlidingMenu.SavedState from a Parcel and allocates typed
 * SavedState arrays.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.evnenor.travel.widget.slidingmenu.SlidingMenu;

public final class SavedStateCreator implements Parcelable.Creator {
    public SlidingMenu.SavedState[] newSavedStateArray(int size) {
        return new SlidingMenu.SavedState[size];
    }

    public SlidingMenu.SavedState createSavedState(Parcel p) {
        // The SavedState is built with null as its second constructor argument.
        return new SlidingMenu.SavedState(p, null);
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return createSavedState(source);
    }

    @Override
    public Object[] newArray(int size) {
        // Returns a real SavedState[] rather than Object[], so callers can cast the result to
        // SlidingMenu.SavedState[].
        return newSavedStateArray(size);
    }
}
