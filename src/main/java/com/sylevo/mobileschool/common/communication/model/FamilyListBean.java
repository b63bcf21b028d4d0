/*
 * A code plus a list of FamilyBean records whose upper-case names must match the JSON keys
 * exactly.
 */
package com.sylevo.mobileschool.common.communication.model;

import java.io.Serializable;
import java.util.List;

public class FamilyListBean implements Serializable {
    public String code;
    public List<FamilyBean> data;

    /**
     * Non-static inner class, so each record holds a reference to its FamilyListBean.
     */
    public class FamilyBean implements Serializable {
        public String JGH;
        public String WHCD;
		public String ZZMMM; // 政治面貌
		public String XM; //姓名
		public String CSRQ; //出生日期
		public String GZDW; //工作单位
		public String ZWJBM;
		public String JTGXM;
    }
}
