/*
 * String getters supply form input; setTitle, setRemark and clearFields write back to the
 * implementer.
 */
package unnamed;

public interface ApplyFormView {
    void setTitle(String title);

    String getStatus2();

    String getSubject();

    String getRemark();

    void setRemark(String remark);

    String getType();

    void clearFields();

    String getFormId();
}
