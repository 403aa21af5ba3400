/*
 * Exposes a title, content and current text, and takes a finish flag.
 */
package unnamed;

public interface SingleEditCallback {
    public String getTitle();

    public void onFinish(boolean isSuccess);

    public String getContent();

    public String getText();
}
