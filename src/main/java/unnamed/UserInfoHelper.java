package unnamed;

/**
 * Reads the signed-in user's fields from the session without a context.
 * <p>
 * The session is created by the first screen (BaseActivity.onCreate), so these are called only
 * from screens and fragments, after it exists.
 */
public class UserInfoHelper {

    private static UserSession session() {
        // getInstance ignores its context once the session exists.
        return UserSession.getInstance(null);
    }

    public static String getUserId() {
        return session().getUserId();
    }

    public static String getUserName() {
        return session().getUserName();
    }

    public static String getStaffId() {
        return session().getStaffId();
    }
}
