package unnamed;

/**
 * The user as the server sends it (login, user info, update info) and as the session keeps it.
 * All fields and the copy logic are those of UserProfile; UserSession extends this class.
 */
public class UserInfo extends UserProfile {
    private static final long serialVersionUID = 5166325637380211962L;

    public UserInfo() {
    }

    public static UserInfo copyFromUserEntity(NearbyUser u) {
        UserInfo user = new UserInfo();
        UserProfile.copyFromUserEntity(u).copyTo(user, true);
        return user;
    }
}
