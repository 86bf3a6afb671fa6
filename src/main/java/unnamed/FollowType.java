/*
 * Lists three follow states, each with a fixed number, and renders each as a localized label
 * fetched from the application's string resources.
 */
package unnamed;

import com.evnenor.travel.Application;
import com.evnenor.travel.R;

public enum FollowType
{
    recommend(0), follow(1), followed(2);

    private int value;

    private FollowType(int value)
    {
        this.value = value;
    }

    public int getValue()
    {
        return value;
    }

    @Override
    public String toString()
    {
        // The recommend label is the fallback, so value 0, and any number other than 1 or 2, gets
        // it.
        int r = R.string.followtype_recommend;
        switch (value)
        {
            case 1:
                r = R.string.followtype_follow;
                break;
            case 2:
                r = R.string.followtype_followed;
                break;
            default:
                break;
        }
        return Application.getInstance().getString(r);
    }
}
