/*
 * Reply with a status code and a list of a student's records, one per entry, with the same fields
 * as the StuCfinfoBean entries.
 */
package com.sylevo.mobileschool.common.communication.model;

import java.io.Serializable;
import java.util.List;

public class StuJlinfoBean implements Serializable {
    public String code;
    public List<StuJlinfoList> data;

    public static class StuJlinfoList implements Serializable {
        public String RQ; //日期
        public String WH; //文号
        public String XH; //学号
        public String JB; //级别
        public String BZ; //备注
        public String MC; //名称
        public String JCLX; //奖惩类型 0 处分
    }
}
