/*
 * Supplies group id and photo and receives the updated group record.
 */
package unnamed;

import com.dorlevik.mobilefieldwork.ui.msg.bean.MsgMyGroupsBean;

public interface UpdateGroupPhotoView {
    String getGroupId();

    String getGroupPhoto();

    void setGroupInfo(MsgMyGroupsBean groupInfo);
}
