package unnamed;

/**
 * 回复视图逻辑接口. It serves two replies: an affair reply (AffairReplyPresenter: affair id,
 * body, handler, attachment, process; result through showResult) and an approval audit reply
 * (AffairReplyController: document id, audit content, receiver, next auditor; success through
 * onReplySuccess).
 */
public interface AffairReplyView {

    /** 待办ID */
    public String getAffairId();

    /** 回复内容 */
    public String getAffairBody();

    /** 转交处理人ID */
    public String getManageToUserId();

    /** 附件ID */
    public String getAffairDetailFile();

    /** 附件名称 */
    public String getFileNames();

    /** 处理进度 */
    public String getAffairProcess();

    /**
     * 回复结果回调
     *
     * @param result the raw response, or null when the request failed
     */
    public void showResult(String result);

    /** 审批文档ID */
    public String getDocuId();

    /** 用户名 */
    public String getUserName();

    /** 审批意见 */
    public String getAudiContent();

    /** 接收人ID */
    public String getReceiveUserId();

    /** 审批附件ID */
    public String getDocAuditFile();

    /** 审批附件名称 */
    public String getDocPathName();

    /** true: 送审, false: 审批 */
    public boolean isSendAudit();

    /** 是否需要下一步审批 */
    public String getIsNextAudit();

    /** 下一审批人ID */
    public String getAuditUserId();

    /** 下一审批人姓名 */
    public String getAuditUserName();

    /**
     * Called only when the audit reply was saved.
     *
     * @param result the raw response
     */
    public void onReplySuccess(String result);
}
