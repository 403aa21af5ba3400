package unnamed;

/**
 * 会话视图接口: told whether the groups request succeeded (GetGroupsRequest caches the groups
 * before it calls back).
 */
public interface ConversationView {

    /**
     * @param isFireSuccess true when the groups were loaded and cached
     */
    public void onGroupsChanged(boolean isFireSuccess);
}
