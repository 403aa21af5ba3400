/*
 * One shift of a batch roster, together with the people assigned to it.
 */
package com.dorlevik.mobilefieldwork.ui.work.workschedule.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;
import java.util.List;

/**
 * 批量排班-班次及其人员
 */
public class PaibanListBatchBean implements RsJsonTag {
    public String bcId; // 班次id
    public String bcName; // 班次名称
    public List<PaibanPeopleBean> paiBanPerson; // 人员
}
