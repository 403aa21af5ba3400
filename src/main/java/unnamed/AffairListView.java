/*
 * Callbacks the affair list screen offers its presenter: query values going out and loaded items
 * coming in.
 */
package unnamed;

import com.dorlevik.mobilefieldwork.ui.home.affair.bean.AffairInfoBean;

import java.util.List;

public interface AffairListView {

    public void showList(List<AffairInfoBean> list);

    public String getKeyword();

    public String getUnreadCount();

    public String getReadCount();

    public int getListType();
}
