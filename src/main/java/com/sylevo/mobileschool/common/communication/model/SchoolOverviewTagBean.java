/*
 * Wraps one tag under data, with result and msg alongside.
 */
package com.sylevo.mobileschool.common.communication.model;

import java.io.Serializable;

public class SchoolOverviewTagBean implements Serializable {

	public String result;
	public String msg;
	public SchoolOverviewTagDeatilBean data;
	/**
	 * Has the same seven fields as SchoolOverviewItemBean's department entries, but the two are
	 * separate types. Moving data between them means copying each field.
	 */
	public class SchoolOverviewTagDeatilBean implements Serializable{

		public String id;
		public String code;// 分段代码
		public String description;// 描述
		public String createDate;// 创建时间
		public String updateDate;// 更新时间
		public String name;// 标签名称
		public String status;
		
	}
}
