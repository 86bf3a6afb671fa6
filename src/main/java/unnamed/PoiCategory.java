/*
 * Enumerates map point categories, each tied to a fixed number, and maps that number to enum
 * constants, search code strings, numbers sent to the API, marker drawables and localized labels.
 * Every lookup tests the stored number rather than the constant, so the numbers in the constant
 * list and in each switch must agree. Unknown numbers fall back to the user case in fromValue, the
 * marker lookups and toString. getAmapCode falls back to an empty string instead, and getApiValue
 * passes the number through.
 */
package unnamed;

import com.evnenor.travel.Application;
import com.evnenor.travel.R;

public enum PoiCategory
{
    /**
     * Numbers 0 through 9 follow declaration order, so getValue equals ordinal() for these ten
     * constants only.
     */
    user(0), stage(1), scenic(2), catering(3), quarter(4), gasstation(5), bank(6), parking(7), toilet(8), club(9),

    /**
     * mine and other sit apart at 999 and 1000, so numbers 10 through 998 match no constant.
     */
    mine(999), other(1000);

    /**
     * The number behind each constant; getValue, every lookup and toString read it.
     */
    private int value;

    private PoiCategory(int value)
    {
        this.value = value;
    }

    public static PoiCategory fromValue(int value)
    {
        // Starts at user, so 0 and any unknown number, say 42, come back as user rather than null.
        PoiCategory category = user;
        switch (value)
        {
            case 1:
                category = stage;
                break;
            case 2:
                category = scenic;
                break;
            case 3:
                category = catering;
                break;
            case 4:
                category = quarter;
                break;
            case 5:
                category = gasstation;
                break;
            case 6:
                category = bank;
                break;
            case 7:
                category = parking;
                break;
            case 8:
                category = toilet;
                break;
            case 9:
                category = club;
                break;
            case 999:
                category = mine;
                break;
            case 1000:
                category = PoiCategory.other;
                break;
            default:
                break;
        }

        return category;
    }

    public String getAmapCode()
    {
        // Only categories 2 through 8 get a six-digit code; user, stage, club, mine and other
        // return this empty initial string.
        String s = "";
        switch (value)
        {
            case 2:
                s = "110000";
                break;
            case 3:
                s = "050000";
                break;
            case 4:
                s = "100000";
                break;
            case 5:
                s = "010100";
                break;
            case 6:
                s = "160100";
                break;
            case 7:
                s = "150900";
                break;
            case 8:
                s = "200300";
                break;

            default:
                break;
        }

        return s;
    }

    public int getApiValue()
    {
        int s = value;
        // Club is sent as 2, the number scenic also uses, so a round trip through fromValue turns
        // club into scenic: club gives 2, and fromValue(2) gives scenic.
        if (value == 9)
        {
            s = 2;
        }
        return s;
    }

    public int getMarkerResId()
    {
        // User (0) and any unknown number both keep the user marker.
        int r = R.drawable.marker_user_m;
        switch (value)
        {
            case 1:
                r = R.drawable.marker_stage;
                break;
            case 2:
                r = R.drawable.marker_scenic;
                break;
            case 3:
                r = R.drawable.marker_catering;
                break;
            case 4:
                r = R.drawable.marker_quarter;
                break;
            case 5:
                r = R.drawable.marker_gasstation;
                break;
            case 6:
                r = R.drawable.marker_bank;
                break;
            case 7:
                r = R.drawable.marker_parking;
                break;
            case 8:
                r = R.drawable.marker_toilet;
                break;
            case 9:
                r = R.drawable.marker_club;
                break;
            case 999:
                r = R.drawable.marker_current;
                break;
            case 1000:
                r = R.drawable.marker_other;
                break;
            default:
                break;
        }

        return r;
    }

    public int getMarkerResId_s()
    {
        // Set of drawables with the _s suffix; it follows getMarkerResId case by case.
        int r = R.drawable.marker_user_m_s;
        switch (value)
        {
            case 1:
                r = R.drawable.marker_stage_s;
                break;
            case 2:
                r = R.drawable.marker_scenic_s;
                break;
            case 3:
                r = R.drawable.marker_catering_s;
                break;
            case 4:
                r = R.drawable.marker_quarter_s;
                break;
            case 5:
                r = R.drawable.marker_gasstation_s;
                break;
            case 6:
                r = R.drawable.marker_bank_s;
                break;
            case 7:
                r = R.drawable.marker_parking_s;
                break;
            case 8:
                r = R.drawable.marker_toilet_s;
                break;
            case 9:
                r = R.drawable.marker_club_s;
                break;
            // mine uses the same marker_current drawable in both sets, with no _s variant.
            case 999:
                r = R.drawable.marker_current;
                break;
            case 1000:
                r = R.drawable.marker_other_s;
                break;
            default:
                break;
        }

        return r;
    }

    public int getValue()
    {
        return value;
    }

    @Override
    public String toString()
    {
        // The label comes from the application's string resources, so it follows the current
        // locale; unknown numbers get the user label.
        int r = R.string.nearby_marker_user;
        switch (value)
        {
            case 1:
                r = R.string.nearby_marker_stage;
                break;
            case 2:
                r = R.string.nearby_marker_scenic;
                break;
            case 3:
                r = R.string.nearby_marker_catering;
                break;
            case 4:
                r = R.string.nearby_marker_quarter;
                break;
            case 5:
                r = R.string.nearby_marker_gasstation;
                break;
            case 6:
                r = R.string.nearby_marker_bank;
                break;
            case 7:
                r = R.string.nearby_marker_parking;
                break;
            case 8:
                r = R.string.nearby_marker_toilet;
                break;
            case 9:
                r = R.string.nearby_marker_club;
                break;
            case 999:
                r = R.string.nearby_marker_mine;
                break;
            case 1000:
                r = R.string.nearby_marker_other;
                break;
            default:
                break;
        }

        return Application.getInstance().getString(r);
    }
}
