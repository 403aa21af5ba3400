/*
 * Supplies the keyword, box type, document id and paging values for an approval list request, and
 * receives the parsed rows.
 */
package unnamed;

import com.dorlevik.mobilefieldwork.ui.home.approval.beans.ApprovalListBean;

import java.util.ArrayList;

public interface ApprovalListView {

    public void showList(ArrayList<ApprovalListBean> result);

    public String getKeyword();

    public int getBoxType();//0代表发件箱，1代表收件箱，2代表待审核文件，3代表发给我的文件

    public String getDocuId();

    public String getPageSize();

    public String getPage();
}
