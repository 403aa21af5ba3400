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

    private StaffRequester requestHelper = null;

    public BorrowStaffTypePresenter(Context context, BorrowDetailView view) {
        this.context = context;
        this.view = view;

        requestHelper = new StaffRequester(context, this);
    }

    @Override
    public void sendRequest() {
        // Both staffId and borrowId go as plain request parameters.
        HttpRequest.HttpRequestBuilder builder = new HttpRequest.HttpRequestBuilder("/DorlevikPlatform/FiBorrow.mob?method=getBorrowStaffTypeListForMobile");
        builder.addParam("staffId", view.getStaffId());
        builder.addParam("borrowId", view.getBorrowId());

        requestHelper.request(builder);
    }

    @Override
    public void onResponseField(RsBaseField field) {
    }

    @Override
    public void onResponse(String error) {
        // The whole string is read as an RsBaseListField, and only its result list reaches the
        // view. The TypeToken keeps the element type for Gson.
        Type type = new TypeToken<RsBaseListField<ArchiveBrowDetailBean>>() {
        }.getType();
        RsBaseListField<ArchiveBrowDetailBean> listBean = GsonHelper.fromJson(error, type);
        view.onListLoaded(listBean.result);
    }

    @Override
    public void onRequestFinish() {
        // Forwarded from the requester's onFinish.
        view.onError();
    }
}
