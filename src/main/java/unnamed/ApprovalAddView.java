package unnamed;

/**
 * 审批新增视图逻辑接口: supplies the fields of a new approval document and hears of its success.
 */
public interface ApprovalAddView {

    /** 下一审批人ID */
    public String getNextAuditUserId();

    /** 抄送人ID */
    public String getToUserId();

    /** 标题 */
    public String getTitle();

    /** 内容 */
    public String getContent();

    /** 审批类型 */
    public String getAuditType();

    /** 文件类别 */
    public String getFileClass();

    /** 附件路径 */
    public String getDocPath();

    /** 附件名称 */
    public String getDocPathName();

    /**
     * Called only when the document was added.
     *
     * @param result the raw response
     */
    public void onAddSuccess(String result);
}
