/*
 * Exposes a hint and a value, and receives a boolean submit result.
 */
package unnamed;

public interface EditableCallback {

    public String getHint();


    public String getValue();

    public void onSubmit(boolean isSuccess);
}
