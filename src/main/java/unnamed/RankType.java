/*
 * Defines two ranking scopes, all and month, keyed by int value, each with a localized label from
 * app resources.
 */
package unnamed;

import android.content.Context;

import com.evnenor.travel.Application;
import com.evnenor.travel.R;

public enum RankType {
    all(0),
    month(1);
    private int value;

    private RankType(int value) {
        this.value = value;
    }

    /**
     * Any value other than 1, such as 2 or -1, maps to all.
     */
    public static RankType fromValue(int v) {
        switch (v) {
            case 1:
                return month;
            case 0:
            default:
                return all;
        }
    }

    public int getValue() {
        return this.value;
    }

    @Override
    public String toString() {
        final Context app = Application.getInstance();
        String value = "";
        // Switches on the stored int value. The default branch shows the all label for anything
        // that is not 1.
        switch (this.value) {
            case 1:
                value = app.getString(R.string.ranktype_1);
                break;
            case 0:
            default:
                value = app.getString(R.string.ranktype_0);
                break;
        }
        return value;
    }
}
