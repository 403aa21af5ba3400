package unnamed;

/**
 * Sets and exposes a staff name together with its id.
 */
public interface PlaceSelectView {

    void setStaff(String staffName, String staffId);

    String getStaffName();

    String getStaffId();
}
