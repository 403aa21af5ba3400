/*
 * getText reads a String, setText writes one, and clearText takes no argument.
 */
package unnamed;

public interface TextInputView {
    void setText(String string);

    String getText();

    void clearText();
}
