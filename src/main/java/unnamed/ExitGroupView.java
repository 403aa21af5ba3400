/*
 * Supplies group and user ids for leaving a group and receives the outcome.
 */
package unnamed;

public interface ExitGroupView {
    String getGroupId3();

    String getExitUserId();

    void setExitSuccess(boolean success);
}
