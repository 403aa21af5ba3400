/*
 * Receives a delete result and supplies the switch text.
 */
package unnamed;

public interface SwitchView {

    void onDeleteResult(boolean isOk);

    String getSwitchText();
}
