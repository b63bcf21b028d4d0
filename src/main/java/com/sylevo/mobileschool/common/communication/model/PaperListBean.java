/*
 * Wraps a paper list response as a code plus entries with the server's short upper-case keys.
 */
package com.sylevo.mobileschool.common.communication.model;

import java.io.Serializable;
import java.util.List;

public class PaperListBean implements Serializable {

	public String code;
	public List<PaperBean> data;
	/**
	 * Non-static inner class, so each entry carries a reference to its enclosing list bean.
	 */
	public class PaperBean implements Serializable{
		
		public String SMCX;//摘要
		public String LWHJJB;//成果级别
		public String ZS;
		public String FBRQ;//发表时间
		public String FBLWMC;//发表论文名称
		public String JGH;
		public String KWDJ;
		public String KWMC;//刊物名称
		public String LWBH;
		public String FBR;//发表人
	}
}
