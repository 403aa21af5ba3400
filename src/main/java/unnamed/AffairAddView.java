package unnamed;

/**
 * 待办新增视图逻辑接口
 */
public interface AffairAddView
{

    /**
     * 获取待办类型
     *
     * @return 待办类型
     */
    public String getAffairType();

    /**
     * 获取紧急程度
     *
     * @return 紧急程度
     */
    public String getWeightLevel();

    /**
     * 获取接受待办用户ID
     *
     * @return 接受待办用户ID
     */
    public String getReceiverId();

    /**
     * 获取待办标题
     *
     * @return 待办标题
     */
    public String getTitle();

    /**
     * 获取待办内容
     *
     * @return 待办内容
     */
    public String getContent();

    /**
     * 获取待办完成时间
     *
     * @return 待办完成时间
     */
    public String getDoTime();

    /**
     * 获取待办附件ID
     *
     * @return 待办附件ID
     */
    public String getAttachment();

    /**
     * 发送结果回调
     *
     * @param result 发送结果字符串
     */
    public void showResult(String result);

    /**
     * 获取附件名称
     *
     * @return 附件名称
     */
    public String getFileNames();

    /**
     * 获取部门ID
     *
     * @return 部门ID
     */
    public String getDeptId();

    /**
     * 获取发送人用户ID
     *
     * @return 发送人用户ID
     */
    public String getSenderId();
}
