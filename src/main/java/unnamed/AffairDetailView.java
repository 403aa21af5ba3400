/*
 * Supplies the affair id to load and receives the loaded detail bean.
 */
package unnamed;

import com.dorlevik.mobilefieldwork.ui.home.affair.bean.AffairDetailInfoBean;

public interface AffairDetailView {

    public String getAffairId();

    public void showAffairDetail(AffairDetailInfoBean affairInfoBean);
}
