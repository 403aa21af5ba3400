/*
 * Supplies a group id and receives that group's members, or null on failure.
 */
package unnamed;

import com.dorlevik.mobilefieldwork.ui.msg.bean.MsgGroupUserListBean;

import java.util.List;

public interface GroupUsersView {
    String getGroupId2();

    void setGroupUsers(List<MsgGroupUserListBean> groupUsers);
}
