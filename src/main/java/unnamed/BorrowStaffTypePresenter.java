/*
 * Loads the borrow detail type list for one staff member and borrow. request sends staffId and
 * borrowId as parameters through a ViewRequestBridge that calls back into this presenter.
 * onSuccess parses the whole reply with Gson into a list wrapper and passes its result straight to
 * onListLoaded. onFinish calls the view's onError, and onError does nothing.
 */
package unnamed;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.mobilefieldwork.ui.work.archive.borrow.bean.ArchiveBrowDetailBean;
import com.dorlevik.rssdk.bean.RsBaseField;
import com.dorlevik.rssdk.bean.RsBaseListField;

import java.lang.reflect.Type;

/**
 * 获取档案借阅部分信息
 */
public class BorrowStaffTypePresenter implements RequestCallback {

    private Context context = null;
    private BorrowDetailView view = null;

    private ViewRequestBridge requestHelper = null;

    public BorrowStaffTypePresenter(Context context, BorrowDetailView view) {
        this.context = context;
        this.view = view;

        requestHelper = new ViewRequestBridge(context, this);
    }

    @Override
    public void request() {
        RequestConfig.Builder builder = new RequestConfig.Builder("/DorlevikPlatform/FiBorrow.mob?method=getBorrowStaffTypeListForMobile");
        builder.addParam("staffId", view.getStaffId());
        builder.addParam("borrowId", view.getBorrowId());

        requestHelper.request(builder);
    }

    @Override
    public void onError(RsBaseField field) {
    }

    @Override
    public void onSuccess(String error) {
        // The anonymous TypeToken subclass keeps the generic argument ArchiveBrowDetailBean, which
        // a plain class literal would lose to erasure.
        Type type = new TypeToken<RsBaseListField<ArchiveBrowDetailBean>>() {
        }.getType();
        RsBaseListField<ArchiveBrowDetailBean> listBean = GsonUtils.fromJson(error, type);
        view.onListLoaded(listBean.result);
    }

    @Override
    public void onFinish() {
        view.onError();
    }
}
