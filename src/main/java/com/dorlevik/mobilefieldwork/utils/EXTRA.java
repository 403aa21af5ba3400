/*
 * Extends BaseExtra with a first-day-of-week key and EditModel, whose constants for add, update,
 * delete, select and query carry the codes 0 to 4 through getValue.
 */
package com.dorlevik.mobilefieldwork.utils;

import unnamed.BaseExtra;

public class EXTRA extends BaseExtra {
    public static String FIRST_DAY_IN_WEEK = "firstday_in_week";

    /**
     * <p>Description:编辑模式</p>
     */
    public enum EditModel {
        MODEL_ADD(0), // 新增
        MODEL_UPDATE(1), // 修改
        MODEL_DEL(2), // 删除
        MODEL_SEL(3), // 选择
        MODEL_QUERY(4);// 查询

        private int value = 0;

        private EditModel(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

}
