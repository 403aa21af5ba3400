/*
 * Supplies group id and new name and receives whether the rename succeeded.
 */
package unnamed;

public interface UpdateGroupNameView {
    String getGroupId();

    String getGroupName();

    void setUpdateSuccess(boolean success);
}
