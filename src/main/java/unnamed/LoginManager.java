package unnamed;

/**
 * Another name for the logged-in user's session: every call goes to {@link UserSession}.
 */
public final class LoginManager {

    private LoginManager() {
    }

    public static UserSession get() {
        return UserSession.get();
    }
}
