/*
 * Callback contract supplying a schedule id and told whether that schedule was rejected or
 * accepted.
 */
package unnamed;

public interface ScheduleActionsView {
    String getScheduleId();

    void onScheduleRejected();

    void onScheduleAccepted();
}
