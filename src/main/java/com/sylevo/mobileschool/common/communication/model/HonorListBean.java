/*
 * Wraps an honors or awards response as a code plus a list of entries whose fields keep the
 * server's short upper-case keys.
 */
package com.sylevo.mobileschool.common.communication.model;

import java.io.Serializable;
import java.util.List;

public class HonorListBean implements Serializable{

	public String code;
	/**
	 * Null when the response has no data member, so check before iterating.
	 */
	public List<HonorBean> data;
	
	public class HonorBean implements Serializable{
		public String JLMC;//奖励名称
		public String JLJBM;
		public String BJDW;
		public String HRYRQ;
		public String JGH;
		public String JLBH;
	}
}
