/*
 * Provides the installed version and receives the update check result, or null.
 */
package unnamed;

import com.dorlevik.mobilefieldwork.ui.me.bean.VersionUpdateBean;

public interface VersionCheckView {
    String getUserVersion2();

    void onVersionChecked(VersionUpdateBean bean);
}
