/*
 * Supplies the user id and receives parsed message counts, or null.
 */
package unnamed;

import com.dorlevik.mobilefieldwork.ui.home.understaff.beans.PersonMsgNumBean;

public interface MessageCountView {
    String getUserId2();

    void onMessageCountLoaded(PersonMsgNumBean result);
}
