/*
 * Supplies a new group's name and member ids and receives the resulting id.
 */
package unnamed;

public interface CreateGroupView {
    String getJoinUserId2();

    String getGroupName();

    void setGroupId(String groupId);
}
