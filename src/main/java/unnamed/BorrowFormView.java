/*
 * Form for an archive borrow request: each getter supplies one request field as a string, and the
 * two callbacks report the outcome of the insert.
 */
package unnamed;

/**
 * 档案借阅申请表单：BorrowInsertPresenter reads the fields and reports the insert result.
 */
public interface BorrowFormView {
    String getBorrowText();

    String getEndTime();

    String getBelongUnitStruId();

    String getApplicantId();

    String getApplicantName();

    String getApplicantDeptName();

    String getBorrowTypes();

    String getBorrowTypesName();

    String getBorrowUsers();

    String getBorrowUsersName();

    String getHandlerPerson();

    String getHandlerPersonName();

    String getHandlePersonDeptName();

    String getStaffId();

    void onInsertResult(String result);

    void onInsertFinish();
}
