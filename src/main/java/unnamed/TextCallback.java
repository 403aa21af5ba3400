/*
 * Exposes a text value and a finish hook that takes a success flag.
 */
package unnamed;

public interface TextCallback {
    public String getText();

    public void onFinish(boolean isSuccess);
}
