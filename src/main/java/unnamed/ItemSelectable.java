/*
 * Contract for a selectable entry that exposes name, subtitle, path and date strings.
 */
package unnamed;

public interface ItemSelectable {

    public void setSelected(boolean isSelect);

    public String getName();

    public String getSubtitle();

    public String getPath();

    public String getDate();
}
