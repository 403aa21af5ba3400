/*
 * Contract for an item that toggles editing and exposes its meeting bean.
 */
package unnamed;

import com.dorlevik.mobilefieldwork.ui.work.sitemanage.bean.WorkMeetingListItemBean;

public interface MeetingSelectable {

    public void setEditable(boolean editable);

    public WorkMeetingListItemBean getMeeting();
}
