package unnamed;

import com.dorlevik.mobilefieldwork.ui.home.affair.bean.AffairDefaultHandlerBean;

/**
 * 待办默认人视图逻辑接口
 */
public interface AffairDefaultHandlerView
{
    /**
     * 获取用户ID
     *
     * @return 用户ID
     */
    public String getUserId();

    /**
     * 显示默认人
     *
     * @param info 待办默认人信息
     */
    public void showDefaultHandler(AffairDefaultHandlerBean info);
}
