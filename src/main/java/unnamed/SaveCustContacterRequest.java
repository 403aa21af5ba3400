/*
 * Adds or updates a customer contact from the form values on a CustContacterView. request() copies
 * fifteen view values into one JSON object. It then picks updateCustContacter or addCustContacter
 * by view.isEditMode() and sends the JSON through a ViewRequestBridge built with this instance.
 * onSuccess passes the raw reply to view.onSaveSuccess, and onFinish forwards to view.onFinish().
 * onError only logs.
 */
package unnamed;

import com.dorlevik.rssdk.bean.RsBaseField;

import org.json.JSONObject;

public class SaveCustContacterRequest implements com.dorlevik.mobilefieldwork.ui.RequestCallback {
    private android.content.Context context = null;
    private CustContacterView view = null;
    /**
     * This class holds the bridge by its concrete type, ViewRequestBridge.
     */
    private ViewRequestBridge requester = null;

    public SaveCustContacterRequest(android.content.Context context, CustContacterView view) {
        this.context = context;
        this.view = view;

        requester = new ViewRequestBridge(context, this);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void request() {
        JSONObject jsonObj = new JSONObject();
        // contacterId is put in for both add and update, because the key set does not depend on
        // edit mode.
        JsonUtils.safePut(jsonObj, "contacterId",  view.getContacterId());//联系人ID
        JsonUtils.safePut(jsonObj,"customerId", view.getCustomerId());//客户ID
        JsonUtils.safePut(jsonObj, "customerName", view.getCustomerName());//客户名称
        JsonUtils.safePut(jsonObj, "contacterName", view.getContacterName());//联系人名称
        JsonUtils.safePut(jsonObj, "contacterPost",  view.getContacterPost());//职位
        JsonUtils.safePut(jsonObj, "contacterMobilephone", view.getContacterMobilePhone());//手机号码
        JsonUtils.safePut(jsonObj, "contacterTel", view.getContacterTel());//商务电话
        JsonUtils.safePut(jsonObj, "contacterSex", view.getContacterSex());//性别
        JsonUtils.safePut(jsonObj, "contacterBirth", view.getContacterBirth());//生日
        JsonUtils.safePut(jsonObj, "contacterFax", view.getContacterFax());//传真
        JsonUtils.safePut(jsonObj, "contacterEmail", view.getContacterEmail());//邮箱
        JsonUtils.safePut(jsonObj, "contacterDesc", view.getContacterDesc());//描述
        // The flag holds whatever isMainContacter() returns, put in as that value.
        JsonUtils.safePut(jsonObj, "mainContacterFlag", view.isMainContacter());//主要联系人标记
        JsonUtils.safePut(jsonObj, "hobby", view.getHobby());//爱好
        JsonUtils.safePut(jsonObj, "relationship", view.getRelationship());//关系
        // The same JSON goes to either method. Only the endpoint depends on isEditMode(): true
        // selects update, false selects add.
        RequestConfig.Builder builder = null;
        if (view.isEditMode()) {
            builder  = new RequestConfig.Builder("/DorlevikPlatform/MobileInterface/ios.mb?method=updateCustContacter");
        } else {
            builder  = new RequestConfig.Builder("/DorlevikPlatform/MobileInterface/ios.mb?method=addCustContacter");
        }
        builder.setTag(jsonObj.toString());
        // Unlike most of the other request() methods here, this one writes no startHttpRequest log
        // line.
        requester.request(builder);

    }

    @Override
    public void onError(RsBaseField field) {
        RsLogger.debug("onError = " + field.toString());
    }

    @Override
    public void onSuccess(String response) {
        RsLogger.debug("onCrmContactListSuccess = " + response);
        // The response text goes to the view unparsed; this class reads nothing from it.
        view.onSaveSuccess(response);
    }

    @Override
    public void onFinish() {
        view.onFinish();
    }
}
