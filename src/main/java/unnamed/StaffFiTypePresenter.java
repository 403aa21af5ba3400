/*
 * Sends the search view's text as staffId to a FiTypeOrg endpoint and writes the raw reply back
 * into the search view. onFinish clears the search, and onError does nothing.
 */
package unnamed;

import android.content.Context;

import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.rssdk.bean.RsBaseField;

public class StaffFiTypePresenter implements RequestCallback {

    private Context context = null;
    private SearchView view = null;

    private ViewRequestBridge requestHelper = null;

    public StaffFiTypePresenter(Context context, SearchView view) {
        this.context = context;
        this.view = view;

        requestHelper = new ViewRequestBridge(context, this);
    }

    @Override
    public void request() {
        RequestConfig.Builder builder = new RequestConfig.Builder("/DorlevikPlatform/FiTypeOrg.mob?method=getStaffFiTypeAndConutByStaffIdForMobile");
        // Whatever the view reports as search text goes out unchanged as the staffId parameter.
        builder.addParam("staffId", view.getSearchText());
        requestHelper.request(builder);
    }

    @Override
    public void onSuccess(String error) {
        // The reply is not parsed; the whole string becomes the search text.
        view.setSearchText(error);
    }

    @Override
    public void onError(RsBaseField field) {

    }

    @Override
    public void onFinish() {
        view.clearSearch();
    }
}
