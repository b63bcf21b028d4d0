/*
 * Wraps one school overview section's detail under data, with result and msg alongside.
 */
package com.sylevo.mobileschool.common.communication.model;

import java.io.Serializable;

public class SchoolOverviewDetailBean implements Serializable {

	public String result;
	public String msg;
	public SchoolOverviewDetails data;
	/**
	 * Non-static inner class, so it holds a reference to the enclosing bean and gets serialized
	 * with it.
	 */
	public class SchoolOverviewDetails implements Serializable{
		public String id;
		public String summaryLogoPath;//logo路径
		public String title;
		public String content;
		public String createDate;
		public String updateDate;
		
	}
}
