/*
 * Supplies the menu-group order to save and receives the outcome flag.
 */
package unnamed;

public interface AppMenuOrderSaveView {
    public void setSaving(boolean b);

    public String getMenuGroupOrder();
}
