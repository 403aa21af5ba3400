/*
 * getText and getValue read two Strings; only the value has a setter.
 */
package unnamed;

public interface DelegateInputView {
    String getText();

    String getValue();

    void refresh();

    void setValue(String string);
}
