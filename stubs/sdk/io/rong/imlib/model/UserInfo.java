// Stand-in for io.rong.imlib.model.UserInfo of the RongCloud IM SDK (the IM cloud can't be had here).
package io.rong.imlib.model;

import android.net.Uri;

/**
 * A chat user: id, name and portrait.
 */
public class UserInfo {

    private String userId;
    private String name;
    private Uri portraitUri;

    public UserInfo(String userId, String name, Uri portraitUri) {
        this.userId = userId;
        this.name = name;
        this.portraitUri = portraitUri;
    }

    public String getUserId() {
        return userId;
    }

    @Override
    public String toString() {
        return "UserInfo{userId=" + userId + ", name=" + name + ", portraitUri=" + portraitUri + "}";
    }
}
