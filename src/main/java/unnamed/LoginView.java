/*
 * Supplies login credentials and receives whether the login succeeded.
 */
package unnamed;

public interface LoginView {
    String getUserCode();

    String getPassword();

    void onLoginFinished(boolean isSuccessful);
}
