package com.dorlevik.mobilefieldwork.ui.home.appmanager;

import com.dorlevik.rssdk.bean.RsJsonTag;

import java.util.List;

/**
 * One entry of the user's menu order (getMenuOrder, login "menuGroupOrderList"): a group holds its
 * menus in menuGroupOrderList, a menu is named by menuId, which matches UserMenuBean.moduleCode.
 */
public class AppMenuBean implements RsJsonTag {
    public String menuId; // menu id, "add" for the add cell
    public String menuName; // menu name
    public List<AppMenuBean> menuGroupOrderList; // the menus of a group, in order
}
