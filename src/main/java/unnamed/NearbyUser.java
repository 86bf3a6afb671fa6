/*
 * Data entity for a user, holding role flags, level and position. Helpers copy fields from a
 * Friend or into another user and pick drawable ids by gender and role. clone also copies the
 * level; superClone gives subclasses a plain field copy.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import com.evnenor.travel.R;

public class NearbyUser extends BaseEntity implements Cloneable {
    private static final long serialVersionUID = -5811902481933895717L;

    /**
     * Gson reads the id from either an "id" or a "userid" JSON key.
     */
    @SerializedName(value = "id", alternate = {"userid"})
    public String userid;
    public String name;
    public int gender;
    public String header;
    public String mobile;
    public int relation;

    public boolean selected;

    // is vip
    public int is_vip;

    // is svip
    public int is_svip;

    // is club role
    public int is_club;

    //is store role
    public int is_store;

    public UserLevel level;

    public double lat;
    public double lng;
    public int shownofollow;
    public int showmoreaction;

    public String signature;
    public long strategy;

    /**
     * Only id, name, gender, header, mobile, is_vip, level and relation are copied. The other
     * flags stay 0, and level is shared with the Friend rather than cloned.
     */
    public static NearbyUser copyFromContactEntity(Friend u) {
        NearbyUser user = new NearbyUser();
        user.userid = u.id;
        user.name = u.name;
        user.gender = u.gender;
        user.header = u.header;
        user.mobile = u.mobile;
        user.is_vip = u.is_vip;
        user.level = u.level;
        user.relation = u.relation;
        return user;
    }

    @Override
    public Object clone() {
        NearbyUser u;
        try {
            u = (NearbyUser) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            u = null;
        }

        // Level is cloned, so editing the copy's level leaves this user's level unchanged; all
        // other fields come from Object.clone as is.
        u.level = level != null ? (UserLevel) level.clone() : null;
        return u;
    }

    /**
     * Copies the same eight fields into an existing object, sharing the level reference; a null
     * target is ignored.
     */
    public void copyTo(NearbyUser u, boolean short_mode) {
        if (u != null) {
            u.userid = userid;
            u.name = name;
            u.header = header;
            u.gender = gender;
            u.mobile = mobile;
            u.is_vip = is_vip;
            u.level = level;
            u.relation = relation;
        }
    }

    public int getGenderResId() {
        // Gender 1 selects the female icon; any other value, including 0, selects the male one.
        return gender == 1 ? R.drawable.gender_female : R.drawable.gender_male;
    }

    public int getMarkerResId() {
        // Precedence is store, then club, then gender; the _s variant below uses the same order.
        return is_store == 1 ? R.drawable.marker_stage : (is_club == 1 ? R.drawable.marker_club : (gender == 1 ? R.drawable.marker_user_f : R.drawable.marker_user_m));
    }

    public int getMarkerResId_s() {
        return is_store == 1 ? R.drawable.marker_stage_s : (is_club == 1 ? R.drawable.marker_club_s : (gender == 1 ? R.drawable.marker_user_f_s : R.drawable.marker_user_m_s));
    }

    public int getVipOrStoreResId_b() {
        // Precedence is store, club, svip, vip; 0 is returned when none of the four flags is 1.
        return is_store == 1 ? R.drawable.store_b : (is_club == 1 ? R.drawable.club_b : (is_svip == 1 ? R.drawable.svip_b : (is_vip == 1 ? R.drawable.vip_b : 0)));
    }

    public int getVipOrStoreResId_m() {
        return is_store == 1 ? R.drawable.store_m : (is_club == 1 ? R.drawable.club_m : (is_svip == 1 ? R.drawable.svip_m : (is_vip == 1 ? R.drawable.vip_m : 0)));
    }

    public int getVipOrStoreResId_s() {
        return is_store == 1 ? R.drawable.store : (is_club == 1 ? R.drawable.club : (is_svip == 1 ? R.drawable.svip : (is_vip == 1 ? R.drawable.vip : 0)));
    }

    /**
     * Plain vip does not count; only the store, club or svip flag makes this true.
     */
    public boolean isAuthRole() {
        return is_store == 1 || is_club == 1 || is_svip == 1;
    }

    /**
     * Calls Object.clone directly, so UserProfile can build its own copy without this class's
     * level cloning.
     */
    public Object superClone() throws CloneNotSupportedException {
        return super.clone();
    }
}
