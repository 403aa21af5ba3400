/*
 * Screen contract supplying a relate id, name and type, and showing the returned relate beans.
 */
package unnamed;

import com.dorlevik.mobilefieldwork.ui.work.crm.bean.WorkCrmRelateBean;

import java.util.List;

public interface CrmRelateView {

    String getRelateId();

    String getRelateName();

    String getRelateType();

    void refresh();

    void showRelates(List<WorkCrmRelateBean> beanList);
}
