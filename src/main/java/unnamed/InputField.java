/*
 * Contract for a hinted text field that can be read, set or cleared.
 */
package unnamed;

public interface InputField {
    String getHint();

    String getValue();

    void setValue(String value);

    void clear();
}
