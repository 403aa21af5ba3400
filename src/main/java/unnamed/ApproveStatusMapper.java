/*
 * Turns an approval status code into its Chinese display label.
 */
package unnamed;

/**
 * 审批流程
 */
public class ApproveStatusMapper {

   //获取审批状态
    public static String getStatusLabel(String status) {
        // Each check calls equals on the literal, so a null status matches nothing and falls
        // through to the empty string.
        if ("000".equals(status)) {
            return "未处理";
        } else if ("001".equals(status)) {
            return "不同意(结束)";
        } else if ("002".equals(status)) {
            return "同意（人事备案）";
        } else if ("003".equals(status)) {
            return "同意（转交其他领导）";
        } else if ("004".equals(status)) {
            return "同意（结束）";
        } else if ("005".equals(status)) {
            return "人事备案通过";
        } else if ("006".equals(status)) {
            return "人事备案不通过";
        }
        // Codes outside 000 to 006, such as 007 or an empty value, also get the empty string.
        return "";
    }
}
