/*
 * Reply with a status code and one evaluation per term. All scores, including the total, are kept
 * as strings.
 */
package com.sylevo.mobileschool.common.communication.model;

import java.io.Serializable;
import java.util.List;

public class TeachingEvaluationBean implements Serializable {
    public String code;
    public List<TeaEvaListBean> data;

    public static class TeaEvaListBean implements Serializable {
        public String XNXQ; //学年学期
        public String XSPJDF; //学生评价得分
        public String JSZPDF; //教师自评得分
        public String JYZPJDF; //教研组评价得分
        public String YXPJDF; //院系评价得分
        public String ZJPJDF; //专家评价得分
        public String JXCGDF; //教学成果得分
        public String KYZPJDF; //科研组评价得分
        public String ZF; //总分
    }
}
