package unnamed;

import com.evnenor.travel.Application;
import com.evnenor.travel.R;

/**
 * Answer of user/auth/info: the caller's level and, per role, whether it may apply (1) or, once
 * authorised, its role and validity dates (epoch ms).
 */
public class AuthInfo extends BaseEntity {

    private static final long serialVersionUID = 4127690183734620521L;

    public static final int AUTHTYPE_NONE = 0;
    public static final int AUTHTYPE_VIP = 1;
    public static final int AUTHTYPE_SVIP = 2;
    public static final int AUTHTYPE_STAGE = 3;
    public static final int AUTHTYPE_CLUB = 4;

    public int authtype;
    public int level;
    public String levelicon;
    public int canapplystage;
    public int canapplyclub;
    public int canapplysvip;
    public int canapplyvip;
    public long authtime;
    public long nextauthtime;

    public String getAuthTypeDesc() {
        int resId;
        switch (authtype) {
            case AUTHTYPE_VIP:
                resId = R.string.apply_vip;
                break;
            case AUTHTYPE_SVIP:
                resId = R.string.apply_svip;
                break;
            case AUTHTYPE_STAGE:
                resId = R.string.apply_store;
                break;
            case AUTHTYPE_CLUB:
                resId = R.string.apply_club;
                break;
            default:
                return "";
        }
        return Application.getInstance().getString(resId);
    }
}
