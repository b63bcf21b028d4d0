/*
 * Reply with a status code and one entry per teaching qualification held.
 */
package com.sylevo.mobileschool.common.communication.model;

import java.io.Serializable;
import java.util.List;

public class TeacherListBean implements Serializable {
    public String code;
    public List<TeacherBean> data;

    public static class TeacherBean implements Serializable {
        public String JSZG; //教师资格
        public String XKFL; //学科分类
        public String RJXK; //任教学科
        public String ZGQDSJ; //资格取得时间 yyyyMMdd
    }
}
