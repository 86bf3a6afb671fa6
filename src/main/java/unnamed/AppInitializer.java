package unnamed;

/**
 * Another name for the logged-in user's session: every call goes to {@link UserSession}.
 */
public final class AppInitializer {

    private AppInitializer() {
    }

    public static UserSession get() {
        return UserSession.get();
    }
}
