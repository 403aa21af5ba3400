// Stand-in for cn.jpush.android.api.TagAliasCallback of the JPush SDK (the push service can't be had here).
package cn.jpush.android.api;

import java.util.Set;

/**
 * Result of setting an alias and tags: responseCode 0 means success.
 */
public interface TagAliasCallback {
    void gotResult(int responseCode, String alias, Set<String> tags);
}
