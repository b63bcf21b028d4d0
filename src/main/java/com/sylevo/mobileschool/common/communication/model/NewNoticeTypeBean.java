/*
 * Holds notice categories as a status code plus a list of typed entries.
 */
package com.sylevo.mobileschool.common.communication.model;

import java.io.Serializable;
import java.util.List;

public class NewNoticeTypeBean implements Serializable {

	public String code;//状态码
	public List<NewNoticeType> list;
	public class NewNoticeType implements Serializable{
		/**
		 * An int, so it defaults to 0 when the member is missing.
		 */
		public int typeId;
		public String typeName;//分类标题
		public String remark;
		public String typeEn;// 分类英文标识
	}
}
