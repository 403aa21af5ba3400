/*
 * Supplies the user id for a token request and receives the token.
 */
package unnamed;

public interface GetTokenView {
    String getUserId2();

    void setToken(String token);
}
