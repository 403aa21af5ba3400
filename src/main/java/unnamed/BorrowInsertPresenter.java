/*
 * Submits a new archive borrow application built from the form view's fields. request copies
 * fourteen values from BorrowFormView into plain request parameters. It sends them through a
 * ViewRequestBridge that has this presenter as its callback. The reply string is passed to
 * onInsertResult unparsed. A failure shows a short save-failed toast, and onFinish tells the view
 * through onInsertFinish.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.rssdk.bean.RsBaseField;

/**
 * 插入请求
 */
public class BorrowInsertPresenter implements RequestCallback {

    private Context context = null;
    private BorrowFormView view = null;

    private ViewRequestBridge requestHelper = null;

    public BorrowInsertPresenter(Context context, BorrowFormView view) {
        this.context = context;
        this.view = view;

        requestHelper = new ViewRequestBridge(context, this);
    }

    @Override
    public void request() {
        RequestConfig.Builder builder = new RequestConfig.Builder("/DorlevikPlatform/FiBorrow.mob?method=insertFiBorrow");
        builder.addParam("borrowText", view.getBorrowText()); //借阅用途
        builder.addParam("endTime", view.getEndTime());//结束时间
        builder.addParam("belongUnitStruId", view.getBelongUnitStruId()); //所属单位ID
        builder.addParam("applicantId", view.getApplicantId());  //申请人
        builder.addParam("applicantName", view.getApplicantName()); //申请人名称
        builder.addParam("applicantDeptName", view.getApplicantDeptName());//申请人部门
        builder.addParam("borrowTypes", view.getBorrowTypes());//档案借阅分类id
        builder.addParam("borrowTypesName", view.getBorrowTypesName());//档案借阅名称
        builder.addParam("borrowUsersName", view.getBorrowUsersName());//档案借阅人员名称
        builder.addParam("borrowUsers", view.getBorrowUsers());//档案借阅人员id
        builder.addParam("handlerPerson", view.getHandlerPerson());//经办人id
        builder.addParam("handlerPersonName", view.getHandlerPersonName());//经办人姓名
        builder.addParam("handlePersonDeptName", view.getHandlePersonDeptName());
        builder.addParam("staffId", view.getStaffId());
        // Every parameter is read from the view at call time, so the form must be filled in before
        // request is called.
        requestHelper.request(builder);
    }

    /**
     * The returned string reaches the view unparsed.
     */
    @Override
    public void onSuccess(String error) {
        view.onInsertResult(error);
    }

    @Override
    public void onError(RsBaseField field) {
        // The toast uses the context given to the constructor; the RsBaseField describing the
        // failure is not read.
        Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFinish() {
        view.onInsertFinish();
    }

}
