package com.dorlevik.mobilefieldwork.ui.work.workflow.bean;

import com.dorlevik.mobilefieldwork.ui.bean.AccessoryFileBean;

/**
 * 请假附件: its file name and address, as an approval's attachment.
 */
public class WorkFlowLeaveDetailFileBean extends AccessoryFileBean {
}
