/*
 * Receives a chosen member id and invite id, and supplies the staff name and id.
 */
package unnamed;

public interface PlaceSelectView {

    void onStaffSelected(String memberId, String inviteId);

    String getStaffName();

    String getStaffId();
}
