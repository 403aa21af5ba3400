/*
 * Plain holder for one user menu entry: module code, flag, name, link and an int icon id, all as
 * public fields, with a toString that prints each of them.
 */
package com.dorlevik.mobilefieldwork.ui.bean;

/**
 * 用户菜单项
 */
public class UserMenuBean {
    public String moduleCode ; //模块码
    public String menuFlag ; //菜单标识
    public String menuName ; //菜单名称
    public String menuUrl ; //菜单链接
    public int menuIconId ; //图标

    @Override
    public String toString() {
        return "UserMenuBean{" +
                "moduleCode='" + moduleCode + '\'' +
                ", menuFlag='" + menuFlag + '\'' +
                ", menuName='" + menuName + '\'' +
                ", menuUrl='" + menuUrl + '\'' +
                ", menuIconId="+menuIconId+
                '}';
    }
}
