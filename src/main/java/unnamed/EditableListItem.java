/*
 * Contract for a list item that can toggle editing and exposes a title and a subtitle.
 */
package unnamed;

/**
 * 可编辑Item
 */

public interface EditableListItem {

    public void setEditable(boolean editable);

    public String getTitle();

    public String getSubtitle();

}
