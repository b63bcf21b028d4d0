/*
 * Reply with a status code and a list of the student's contact and home-address entries.
 */
package com.sylevo.mobileschool.common.communication.model;

import java.io.Serializable;
import java.util.List;

public class StuPhoneListBean implements Serializable {
    public String code;
    public List<StuPhoneBean> data;

    public static class StuPhoneBean implements Serializable {
        public String LXFS; //联系方式
        public String DZXX; //电子信箱
        public String JTZZ; //家庭住址
        public String JTYZBM; //家庭邮政编码
        public String JTDH; //家庭电话
    }
}
