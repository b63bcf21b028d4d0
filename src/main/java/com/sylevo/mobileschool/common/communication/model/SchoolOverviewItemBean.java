/*
 * Lists school overview sections. Each section carries its own department list, giving a two-level
 * structure.
 */
package com.sylevo.mobileschool.common.communication.model;

import java.io.Serializable;
import java.util.List;

public class SchoolOverviewItemBean implements Serializable {

	public String result;//是否返回成功
	public String msg;//返回信息 
	public List<SchoolOverviewListItemBean> data;
	public class SchoolOverviewListItemBean implements Serializable{

		public String id;
		public String description;// 描述
		public String createDate;// 创建时间
		public String updateDate;// 更新时间
		public String status;
		public String type;
		public String title;
		public String iconPath;
		/**
		 * Null when a section has no departments, so check it before iterating.
		 */
		public List<SchoolOverviewBottomBean> departmentList;
		
		/**
		 * Nested inside the section class, so each department refers to its section object and
		 * through it to the outer bean.
		 */
		public class SchoolOverviewBottomBean implements Serializable{

			public String id;
			public String code;//分段代码
			public String description;//描述
			public String createDate;// 创建时间
			public String updateDate;// 更新时间
			public String name;//名称
			public String status;
		}
		
	}
}
