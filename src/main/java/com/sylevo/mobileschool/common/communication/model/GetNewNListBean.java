/*
 * Wraps a notice list response as a status code plus a list of entries, each with id, title, date,
 * summary, title image link and department.
 */
package com.sylevo.mobileschool.common.communication.model;

import java.io.Serializable;
import java.util.List;

public class GetNewNListBean implements Serializable {

	public String code;
	public List<GetNewNList> list;
	/**
	 * As a non-static inner class, each entry keeps a reference to its enclosing bean, so
	 * serializing one entry also writes that outer object.
	 */
	public class GetNewNList implements Serializable{
		public String infoId;
		public String infoTitle;//通知标题
		public String infoDate;//通知发布时间
		public String infoSummary;//摘要
		public String titleImgUrl;
		public String infoDepart;
	}
}
