/*
 * Provides the installed version and receives the result of the latest-version lookup.
 */
package unnamed;

import com.dorlevik.mobilefieldwork.ui.me.bean.VersionUpdateBean;

public interface LastVersionView {
    String getUserVersion();

    void onLastVersionLoaded(VersionUpdateBean bean);
}
