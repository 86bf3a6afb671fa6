/*
 * Extends the user entity into the full profile: brand, follow counts, balance and score,
 * timestamps, riding statistics, store details and apply flags. A profile can be built from a
 * NearbyUser, reset with clear, deep-copied with clone, or copied field by field into another
 * profile. It also formats distance and score for display.
 */
package unnamed;

import java.text.DecimalFormat;

public class UserProfile extends NearbyUser implements Cloneable {
    private static final long serialVersionUID = -2744297225752943090L;

    public Category brand;

    public long follow;
    public long followed;
    public long fav;

    public long money; // 余额
    public long score; // 积分

    public long createtime;
    public long authtime; // 上次认证时间
    public long nextauthtime; //下次认证时间
    public long birthday;

    // statistics
    public long distance; // 统计数据，单位：米
    public double avgspeed; // 平均速度
    public double maxspeed; // 最大速度
    public int maxbending; // 最大弯倒角度

    public String tele; // 领队联系方式
    public String storemanage; // 行程领队信息
    public String storerange; // 行程范围
    public String storeaddr; // 门店地址
    public double storelat;
    public double storelng;

    public String job;
    public int motoage;
    public String motoexperience; // 骑行心得
    public String motomemory; // 骑行回忆
    public int motoswept; // 摩友扫码次数

    public int marital;
    public Itinerary nexttrip;

    public double infopercent; // 资料完善比例
    public int need_init;

    public String alertmsg;

    //show apply
    public int showapplystage;
    public int showapplysvip;
    public int showapplyvip;
    public int showapplyclub;

    public UserProfile() {

    }

    /**
     * Copies eleven identity and role fields, including the svip, club and store flags that
     * NearbyUser.copyTo leaves out; level is shared, not cloned.
     */
    public static UserProfile copyFromUserEntity(NearbyUser u) {
        UserProfile user = new UserProfile();
        user.userid = u.userid;
        user.name = u.name;
        user.gender = u.gender;
        user.header = u.header;
        user.mobile = u.mobile;
        user.is_vip = u.is_vip;
        user.is_svip = u.is_svip;
        user.is_club = u.is_club;
        user.is_store = u.is_store;
        user.level = u.level;
        user.relation = u.relation;
        return user;
    }

    /**
     * Strings become empty rather than null, and objects become null. selected, lat, lng,
     * shownofollow, showmoreaction, storeaddr, storelat and storelng keep their values.
     */
    public void clear() {
        userid = "";
        name = "";
        header = "";
        gender = 0;
        mobile = "";

        brand = null;

        is_store = 0;
        is_svip = 0;
        is_vip = 0;
        is_club = 0;

        level = null;
        marital = 0;
        signature = "";

        strategy = 0;
        follow = 0;
        followed = 0;
        fav = 0;

        money = 0;
        score = 0;

        createtime = 0;
        authtime = 0;
        nextauthtime = 0;
        birthday = 0;

        distance = 0;
        avgspeed = 0;
        maxspeed = 0;
        maxbending = 0;

        tele = "";
        storemanage = "";
        storerange = "";

        job = "";
        motoage = 0;
        motoexperience = "";
        motomemory = "";
        motoswept = 0;

        nexttrip = null;

        infopercent = 0;
        relation = 0;

        need_init = 0;
        alertmsg = "";

        showapplystage = 0;
        showapplysvip = 0;
        showapplyvip = 0;
        showapplyclub = 0;
    }

    @Override
    public Object clone() {
        UserProfile u;
        try {
            // superClone skips NearbyUser.clone, so level is cloned once here along with brand and
            // nexttrip; the copy's level, brand and trip can then change without affecting this
            // profile.
            u = (UserProfile) super.superClone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            u = null;
        }

        u.level = level == null ? null : (UserLevel) level.clone();
        u.brand = brand == null ? null : (Category) brand.clone();
        u.nexttrip = nexttrip != null ? (Itinerary) nexttrip.clone() : null;
        return u;
    }

    /**
     * Overloads rather than overrides NearbyUser.copyTo, so it is chosen only when the target's
     * static type is UserProfile. The level, brand and nexttrip references are shared.
     */
    public void copyTo(UserProfile u, boolean short_mode) {
        if (u != null) {
            u.userid = userid;
            u.name = name;
            u.header = header;
            u.gender = gender;
            u.mobile = mobile;

            u.is_store = is_store;
            u.is_svip = is_svip;
            u.is_vip = is_vip;
            u.is_club = is_club;

            u.level = level;

            u.marital = marital;
            u.signature = signature;

            u.strategy = strategy;
            u.brand = brand;
            u.follow = follow;
            u.followed = followed;
            u.fav = fav;

            u.money = money;
            u.score = score;

            u.createtime = createtime;
            u.authtime = authtime;
            u.nextauthtime = nextauthtime;
            u.birthday = birthday;

            u.distance = distance;
            u.avgspeed = avgspeed;
            u.maxspeed = maxspeed;
            u.maxbending = maxbending;

            u.tele = tele;
            u.storemanage = storemanage;
            u.storerange = storerange;

            u.job = job;
            u.motoage = motoage;
            u.motoexperience = motoexperience;
            u.motomemory = motomemory;
            u.motoswept = motoswept;

            u.nexttrip = nexttrip;

            u.infopercent = infopercent;
            u.relation = relation;

            u.showapplystage = showapplystage;
            u.showapplysvip = showapplysvip;
            u.showapplyvip = showapplyvip;
            u.showapplyclub = showapplyclub;
            // With short_mode true, everything above is copied but the target keeps its own
            // need_init and alertmsg.
            if (!short_mode) {
                u.need_init = need_init;
                u.alertmsg = alertmsg;
            }
        }
    }

    public String getBrandName() {
        // Returns an empty string, not null, when no brand is set.
        return brand != null ? brand.name : "";
    }

    public String getDistance() {
        // Meters are shown as kilometres with one decimal, e.g. 12345 gives "12.3".
        DecimalFormat fmt = new DecimalFormat("0.0");
        return fmt.format(distance / 1000.0f);
    }

    public String getScore() {
        // Scores of 10000 and up are shown in units of ten thousand with up to two decimals and a
        // w suffix, e.g. 12345 gives "1.23w" and 20000 gives "2w".
        if (score < 10000) {
            return String.valueOf(score);
        } else {
            DecimalFormat fmt = new DecimalFormat("0.##");
            return fmt.format(score / 10000.0f) + "w";
        }
    }
}
