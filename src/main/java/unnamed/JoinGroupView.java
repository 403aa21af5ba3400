/*
 * Supplies user and group ids for joining and receives the outcome.
 */
package unnamed;

public interface JoinGroupView {
    String getJoinUserId();

    String getGroupId();

    void setJoinSuccess(boolean success);
}
