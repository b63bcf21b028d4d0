/*
 * Reply with a status code and the student's family members, one StuParentBean per person.
 */
package com.sylevo.mobileschool.common.communication.model;

import java.io.Serializable;
import java.util.List;

public class StuParentListBean implements Serializable {
    public String code;
    public List<StuParentBean> data;

    public static class StuParentBean implements Serializable {
        public String GX; //关系
        public String CYXM; //成员姓名
        public String GZDW; //工作单位
        public String LXDH; //联系电话
        public String DZXX; //电子信箱
    }
}
