/*
 * Reply with a student's grades grouped by term. data holds one StuCjinfoListBean per term, each
 * listing its course grades, and every grade repeats its own XNXQ.
 */
package com.sylevo.mobileschool.common.communication.model;

import java.io.Serializable;
import java.util.List;

public class StuCjinfoBean implements Serializable {
    public String code;
    public List<StuCjinfoListBean> data;

    /**
     * The grades of one term.
     */
    public static class StuCjinfoListBean implements Serializable {
        public String XNXQ; //学年学期
        public List<StuCjinfo> data;

        public static class StuCjinfo implements Serializable {
            public String XQ; //校区
            public String XN; //学年
            public String XQM; //学期码
            public String XNXQ; //学年学期
            public String KCH; //课程号
            public String KCMC; //课程名称
            public String KCCJ; //课程成绩
            public String CJBH; //成绩编号
        }
    }
}
