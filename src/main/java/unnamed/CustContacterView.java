package unnamed;

/**
 * CRM联系人编辑表单：read by SaveCustContacterRequest and DeleteCustContacterRequest, which report back here.
 */
public interface CustContacterView {
    String getContacterId();

    String getCustomerId();

    String getCustomerName();

    String getContacterName();

    String getContacterPost();

    String getContacterMobilePhone();

    String getContacterTel();

    String getContacterSex();

    String getContacterBirth();

    String getContacterFax();

    String getContacterEmail();

    String getContacterDesc();

    boolean isMainContacter();

    String getHobby();

    String getRelationship();

    /**
     * true when an existing contact is edited, false when one is added.
     */
    boolean isEditMode();

    void onSaveSuccess(String result);

    void onFinish();

    void onDeleteSuccess();
}
