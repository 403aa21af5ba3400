/*
 * Contract for an item that can be switched into editing and exposes a title.
 */
package unnamed;

public interface EditableItem {

    public void setEditable(boolean editable);

    public String getTitle();

}
