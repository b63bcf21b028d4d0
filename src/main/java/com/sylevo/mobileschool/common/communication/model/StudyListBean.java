/*
 * Reply with a status code and the education history, one StudyBean per stage. Dates are kept as
 * strings in the formats noted.
 */
package com.sylevo.mobileschool.common.communication.model;

import java.io.Serializable;
import java.util.List;

public class StudyListBean implements Serializable {
    public String code;
    public List<StudyBean> data;

    public static class StudyBean implements Serializable {
        public String XLM; //学历
        public String XWM; //学位
        public String BYYXXDW; //毕业院校或单位
        public String SXZYM; //所学专业
        public String XXXSM; //学习形式
        public String XZ; //学制
        public String RXNY; //入学年月 yyyyMM
        public String BYNY; //毕业年月 yyyyMM
        public String XWSYRQ; //学位授予日期 yyyyMMdd
    }
}
