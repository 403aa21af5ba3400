/*
 * Supplies the edited profile fields and receives whether saving succeeded.
 */
package unnamed;

public interface UserInfoEditView {
    String getMobile();

    String getBirthday();

    String getSignature();

    String getUserPhoto();

    void onEditFinished(boolean isSuccessful);
}
