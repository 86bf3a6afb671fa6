/*
 * Describes how the current user relates to another, from not registered through mutual follow,
 * and turns each relation into a button drawable, a button label, an action label and a status
 * label. All four lookups test the stored number; followhe and eachother lead to the remove-follow
 * drawable and labels, while notregist, norelation and followedbyhe lead to add-follow. The
 * exceptions are the action label, where notregist gets an invite label, and the status label,
 * where it gets its own not-registered text.
 */
package unnamed;

import com.evnenor.travel.Application;
import com.evnenor.travel.R;

public enum UserRelation
{
    /**
     * notregist is -1, so these values cannot serve as ordinals or array indexes.
     */
    notregist(-1), norelation(0), followhe(1), followedbyhe(2), eachother(3);

    private int value;

    private UserRelation(int value)
    {
        this.value = value;
    }

    public static UserRelation fromValue(int value)
    {
        // Starts at norelation, so 0 and any unknown number, say 5, map to it.
        UserRelation relation = norelation;
        switch (value)
        {
            case -1:
                relation = notregist;
                break;
            case 1:
                relation = followhe;
                break;
            case 2:
                relation = followedbyhe;
                break;
            case 3:
                relation = eachother;
                break;
            default:
                break;
        }

        return relation;
    }

    public int getValue()
    {
        return value;
    }

    public int getMarkerResId()
    {
        // norelation and unknown numbers keep this add-follow image; only 1 and 3 switch to
        // remove-follow.
        int r = R.drawable.nearby_addfollow;
        switch (value)
        {
            case -1:
                r = R.drawable.nearby_addfollow;
                break;
            case 1:
            {
                r = R.drawable.nearby_removefollow;
            }
                break;
            case 2:
            {
                r = R.drawable.nearby_addfollow;
            }
                break;
            case 3:
            {
                r = R.drawable.nearby_removefollow;
            }
                break;
            default:
                break;
        }

        return r;
    }

    public String getMarkerText()
    {
        // Mirrors getMarkerResId: 1 and 3 give the remove-follow text, every other number the
        // add-follow text.
        int r = R.string.marker_addfollow;
        switch (value)
        {
            case -1:
                r = R.string.marker_addfollow;
                break;
            case 1:
            {
                r = R.string.marker_removefollow;
            }
                break;
            case 2:
            {
                r = R.string.marker_addfollow;
            }
                break;
            case 3:
            {
                r = R.string.marker_removefollow;
            }
                break;
            default:
                break;
        }

        return Application.getInstance().getString(r);
    }

    public String getActionText()
    {
        // Unlike the marker methods, -1 gets an invite label here instead of add-follow.
        int r = R.string.userrelation_addfollow;
        switch (value)
        {
            case -1:
                r = R.string.userrelation_invite;
                break;
            case 1:
            {
                r = R.string.userrelation_removefollow;
            }
                break;
            case 2:
            {
                r = R.string.userrelation_addfollow;
            }
                break;
            case 3:
            {
                r = R.string.userrelation_removefollow;
            }
                break;
            default:
                break;
        }

        return Application.getInstance().getString(r);
    }

    public String getRelationText()
    {
        // Status text: 1 reads as followed, 3 as mutual, -1 as not registered, and 0, 2 or any
        // unknown number as not following.
        int r = R.string.userrelation_notfollow;
        switch (value)
        {
            case -1:
                r = R.string.userrelation_notregist;
                break;
            case 1:
            {
                r = R.string.userrelation_followed;
            }
                break;
            case 2:
            {
                r = R.string.userrelation_notfollow;
            }
                break;
            case 3:
            {
                r = R.string.userrelation_followeach;
            }
                break;
            default:
                break;
        }

        return Application.getInstance().getString(r);
    }
}
