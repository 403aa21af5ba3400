/*
 * Callback contract for an edit screen that supplies a business id and receives a boolean saving
 * flag.
 */
package unnamed;

public interface BusinessEditView {

    String getBusinessId();

    void setSaving(boolean on);
}
