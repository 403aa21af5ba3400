/*
 * Plain data holder with four public string fields for a label's id, name, type and type name.
 */
package com.dorlevik.mobilefieldwork.ui.me.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

public class LableBean implements RsJsonTag{

	public String label_id;
	public String label_name;
	public String label_type;
	public String type_name;
}
