/*
 * Tells a view whether a reload is under way and supplies comma-joined selected ids.
 */
package unnamed;

public interface ReloadView {

    void setReloading(boolean reloading);

    String getSelectedIds();
}
