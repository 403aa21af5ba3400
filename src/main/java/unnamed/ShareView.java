/*
 * Supplies the fields of a new share to SharePresenter and receives its loading state.
 */
package unnamed;

public interface ShareView {

    public String getShareContent();

    public String getShareLocType();

    public String getShareLongitude();

    public String getShareLatitude();

    public String getShareAddr();

    public String getSharePhoto();

    public void setLoading(boolean loading);
}
