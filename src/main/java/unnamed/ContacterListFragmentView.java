/*
 * Callback contract for a contact list screen that supplies its query inputs as strings and
 * receives either the resulting contact list or a reload request.
 */
package unnamed;

import com.dorlevik.mobilefieldwork.ui.work.crm.bean.CrmCusContacterBean;

import java.util.List;

/**
 * 联系人查询.
 */
public interface ContacterListFragmentView {
    void showContacters(List<CrmCusContacterBean> list);
    String getOwnerIdText();
    String getKeyword();
    String getUserId2();
    String getPageText();

    void reloadList();
}
