/*
 * Runs the settings screen of one IM group. It resolves the group id from the launching intent,
 * then fetches the members and shows their nicknames. From the members it builds a 192×192 avatar,
 * saves it to the disk cache, uploads it and stores the returned URL as the group photo. Four
 * request objects are built with this activity as their view: each reports back through a set*
 * callback, and the getters give the values the requests need. The two buttons rename or leave the
 * group, and a successful exit sets RESULT_OK and closes the screen.
 */
package com.dorlevik.mobilefieldwork.ui.msg;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.BaseActivity;
import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.mobilefieldwork.ui.bean.FileUploadBean;
import com.dorlevik.mobilefieldwork.ui.msg.bean.MsgGroupUserListBean;
import com.dorlevik.mobilefieldwork.ui.msg.bean.MsgMyGroupsBean;
import com.dorlevik.mobilefieldwork.utils.BitmapUtils;
import com.dorlevik.mobilefieldwork.utils.FileUploader;
import com.dorlevik.mobilefieldwork.view.BitmapCallback;

import java.io.File;
import java.util.List;

import unnamed.ExitGroupRequest;
import unnamed.ExitGroupView;
import unnamed.GetGroupUsersRequest;
import unnamed.GroupAvatarBuilder;
import unnamed.GroupUsersView;
import unnamed.StorageUtils;
import unnamed.UpdateGroupNameRequest;
import unnamed.UpdateGroupNameView;
import unnamed.UpdateGroupPhotoRequest;
import unnamed.UpdateGroupPhotoView;
import unnamed.ViewFinder;

/**
 * 群组设置: the screen of a group conversation, opened by the rong://PACKAGE/conversation/group
 * ?targetId=&title= intent that ImCacheUtils.startGroupConversation starts (with the group under
 * "im_group_info" when known). It lists the members, draws the group's avatar from theirs and
 * stores it as the group photo, renames the group and leaves it; leaving returns RESULT_OK, so
 * the conversation list reloads.
 */
public class MsgGroupSettingActivity extends BaseActivity implements GroupUsersView, UpdateGroupNameView, UpdateGroupPhotoView,
        ExitGroupView, View.OnClickListener {

    private String groupId = null;
    private String groupPhoto = null;
    private ImageView avatarView = null;
    private TextView membersText = null;
    private EditText nameInput = null;

    private RequestCallback usersRequest = null;
    private RequestCallback nameRequest = null;
    private RequestCallback photoRequest = null;
    private RequestCallback exitRequest = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bc_group_setting);

        Uri uri = getIntent().getData();
        MsgMyGroupsBean group = (MsgMyGroupsBean) getIntent().getSerializableExtra("im_group_info");
        // The group bean under "im_group_info" wins. Without it the id comes from the targetId
        // query parameter, and with neither the extra nor a data URI it stays null.
        groupId = group != null ? group.getGroupId() : uri == null ? null : uri.getQueryParameter("targetId");
        // A missing URI gives an empty title instead of a crash on getQueryParameter.
        setTitleText(uri == null ? "" : uri.getQueryParameter("title"));

        avatarView = ViewFinder.findView(this, R.id.bc_group_avatar);
        membersText = ViewFinder.findView(this, R.id.bc_group_members);
        nameInput = ViewFinder.findView(this, R.id.bc_group_name_input);
        ViewFinder.findViewOnClick(this, R.id.bc_group_rename, this);
        ViewFinder.findViewOnClick(this, R.id.bc_group_exit, this);

        usersRequest = new GetGroupUsersRequest(this, this);
        nameRequest = new UpdateGroupNameRequest(this, this);
        photoRequest = new UpdateGroupPhotoRequest(this, this);
        exitRequest = new ExitGroupRequest(this, this);

        // The spinner shown here is hidden at the start of setGroupUsers, when the member list
        // arrives.
        showLoading();
        usersRequest.request();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bc_group_rename) {
            // The name is trimmed, so input of only spaces counts as empty, shows the toast and
            // sends no request.
            if (TextUtils.isEmpty(getGroupName())) {
                showToast(R.string.b2_group_name_empty);
            } else {
                showLoading();
                nameRequest.request();
            }
        } else if (v.getId() == R.id.bc_group_exit) {
            showLoading();
            exitRequest.request();
        }
    }

    // ---- 群成员与群头像 ----

    @Override
    public String getGroupId2() {
        // Three getters return the same group id, each answering one of the implemented views:
        // getGroupId2 beside the member list, getGroupId beside renaming, getGroupId3 beside
        // leaving.
        return groupId;
    }

    @Override
    public void setGroupUsers(List<MsgGroupUserListBean> groupUsers) {
        // Loading is hidden before the empty check, so a null or empty list still clears the
        // spinner but leaves the member text and avatar as they were.
        hideLoading();
        if (groupUsers == null || groupUsers.isEmpty()) {
            return;
        }
        StringBuilder names = new StringBuilder();
        for (MsgGroupUserListBean user : groupUsers) {
            // Nicknames are joined with 、 and no leading separator, so members A, B and C give
            // "A、B、C".
            names.append(names.length() == 0 ? "" : "、").append(user.getUserNick());
        }
        membersText.setText(names);

        // 组合头像: drawn from the members' photos, then uploaded and stored as the group photo.
        GroupAvatarBuilder builder = new GroupAvatarBuilder(this);
        builder.setUsers(groupUsers);
        // The callback both shows the avatar and starts its upload, so the photo is sent only
        // after drawing has finished.
        builder.generateWith(192, 192, new BitmapCallback() {
            @Override
            public void onBitmap(Bitmap bitmap) {
                avatarView.setImageBitmap(bitmap);
                uploadAvatar(bitmap);
            }
        });
    }

    private void uploadAvatar(Bitmap bitmap) {
        try {
            // The file name is keyed by group id, so a redraw for the same group writes over the
            // same group_<id>.png in the disk cache.
            File file = BitmapUtils.saveBitmapToFile(new File(StorageUtils.getDiskCacheDir(this), "group_" + groupId + ".png")
                    .getAbsolutePath(), bitmap, 100);
            new FileUploader(this, new FileUploader.UploadListener() {
                @Override
                public void onUploadSuccess(FileUploadBean bean) {
                    // groupPhoto must be set before photoRequest runs, since getGroupPhoto returns
                    // null until an upload has succeeded.
                    groupPhoto = bean.hrefUrl;
                    photoRequest.request();
                }

                @Override
                public void onUploadFailed(int seq) {
                }
            }).upload(file.getAbsolutePath());
        } catch (Exception e) {
            // Any failure while saving or starting the upload is only printed. The avatar stays on
            // screen, but no group photo request is sent.
            e.printStackTrace();
        }
    }

    @Override
    public String getGroupPhoto() {
        return groupPhoto;
    }

    @Override
    public void setGroupInfo(MsgMyGroupsBean groupInfo) {
    }

    // ---- 修改群名 ----

    @Override
    public String getGroupId() {
        return groupId;
    }

    @Override
    public String getGroupName() {
        // Read fresh on every call, so the empty check in onClick and the title set after success
        // both see the current input.
        return nameInput.getText().toString().trim();
    }

    @Override
    public void setUpdateSuccess(boolean success) {
        hideLoading();
        showToast(success ? R.string.b2_group_renamed : R.string.b2_group_failed);
        if (success) {
            // The title takes the trimmed input as it stands when the success answer arrives.
            setTitleText(getGroupName());
        }
    }

    // ---- 退出群组 ----

    @Override
    public String getGroupId3() {
        return groupId;
    }

    @Override
    public String getExitUserId() {
        // The exit names the signed-in user from dataManager, not a member picked on screen.
        return dataManager.getUserId();
    }

    @Override
    public void setExitSuccess(boolean success) {
        hideLoading();
        if (success) {
            // RESULT_OK tells the caller the group was left, and finish() closes the screen. On
            // failure the screen stays open with a toast.
            setResult(RESULT_OK);
            finish();
        } else {
            showToast(R.string.b2_group_failed);
        }
    }
}
