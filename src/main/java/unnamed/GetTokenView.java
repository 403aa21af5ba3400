package unnamed;

/**
 * Supplies the user id for a token request. Receives the token, or null on failure.
 */
public interface GetTokenView {
    String getUserId();

    void setToken(String token);
}
