/*
 * Getters and one setter for the document id and form fields of an approval screen.
 */
package unnamed;

public interface ApprovalFormView {

    public String getDocuId();

    public void setDocuId(String docuId);

    public String getUserName();

    public String getContent();

    public String getTitle();

    public String getAuditType();

    public String getFileClass();
}
