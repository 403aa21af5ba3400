package com.dorlevik.mobilefieldwork.ui.work.crm.view;

/**
 * 功能： CRM列表滚动动作接口
 */
public interface ScrollDirectionListener {
    /**
     * 主要动作
     */
    public void onScrollUp();

    /**
     * 次要动作
     */
    public void onScrollDown();
}
