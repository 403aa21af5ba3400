package unnamed;

/**
 * 回复视图逻辑接口. It serves two replies: an affair reply (AffairReplyPresenter: affair id,
 * body, handler, attachment, process; result through showResult) and an approval audit reply
 * (AffairReplyController: document id, audit content, receiver, next auditor; success through
 * onReplySuccess). A screen answers the methods of its reply; the others answer empty.
 */
public interface AffairReplyView {

    /** 待办ID */
    default String getAffairId() {
        return "";
    }

    /** 回复内容 */
    default String getAffairBody() {
        return "";
    }

    /** 转交处理人ID */
    default String getManageToUserId() {
        return "";
    }

    /** 附件ID */
    default String getAffairDetailFile() {
        return "";
    }

    /** 附件名称 */
    default String getFileNames() {
        return "";
    }

    /** 处理进度 */
    default String getAffairProcess() {
        return "";
    }

    /**
     * 回复结果回调
     *
     * @param result the raw response, or null when the request failed
     */
    default void showResult(String result) {
    }

    /** 审批文档ID */
    default String getDocuId() {
        return "";
    }

    /** 用户名 */
    default String getUserName() {
        return "";
    }

    /** 审批意见 */
    default String getAudiContent() {
        return "";
    }

    /** 接收人ID */
    default String getReceiveUserId() {
        return "";
    }

    /** 审批附件ID */
    default String getDocAuditFile() {
        return "";
    }

    /** 审批附件名称 */
    default String getDocPathName() {
        return "";
    }

    /** true: 送审, false: 审批 */
    default boolean isSendAudit() {
        return false;
    }

    /** 是否需要下一步审批 */
    default String getIsNextAudit() {
        return "";
    }

    /** 下一审批人ID */
    default String getAuditUserId() {
        return "";
    }

    /** 下一审批人姓名 */
    default String getAuditUserName() {
        return "";
    }

    /**
     * Called only when the audit reply was saved.
     *
     * @param result the raw response
     */
    default void onReplySuccess(String result) {
    }
}
