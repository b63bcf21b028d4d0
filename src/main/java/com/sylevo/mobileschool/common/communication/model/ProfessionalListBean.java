/*
 * Wraps a professional qualification response as a code plus certificate entries with the server's
 * short upper-case keys.
 */
package com.sylevo.mobileschool.common.communication.model;

import java.io.Serializable;
import java.util.List;

public class ProfessionalListBean implements Serializable {
		
	public String code;
	public List<ProfessionalBean> data;
	
	/**
	 * Non-static inner class, so each certificate holds a reference to its enclosing list bean.
	 */
	public class ProfessionalBean implements Serializable{
		
		public String ZSDJ;//资书级别
		public String ZYZGBH;
		public String BFDW;//颁发单位
		public String ZYGZ;//专业工种
		public String FZSJ;//发证时间
		public String JGH;//井冈号
	}

	
}
