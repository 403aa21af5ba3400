/*
 * Receives the loaded menu order. The list may be null.
 */
package unnamed;

import com.dorlevik.mobilefieldwork.ui.home.appmanager.AppMenuBean;

import java.util.List;

public interface AppMenuOrderLoadView {
    public void showMenuOrder(List<AppMenuBean> menuList);
}
