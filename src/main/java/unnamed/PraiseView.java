/*
 * Supplies the share id to praise and receives the loading state.
 */
package unnamed;

public interface PraiseView {

    public String getShareId();

    public void setLoading(boolean loading);
}
