/*
 * Reply holding one student's base record: code is the status and data is the single record, with
 * one string per field code as noted beside each.
 */
package com.sylevo.mobileschool.common.communication.model;

import java.io.Serializable;

public class StuBaseInfoBean implements Serializable {
    public String code;
    public StuBaseInfo data;

    public static class StuBaseInfo implements Serializable {
        public String XH; //学号
        public String XM; //姓名
        public String XB; //性别
        public String MZ; //民族
        public String CSRQ; //出生日期
        public String SFZJLX; //身份证件类型
        public String SFZJH; //身份证件号
        public String YX; //院系
        public String ZY; //专业
        public String SZNJ; //所在年级
        public String BJ; //班级
        public String XSLX; //学生类型
    }
}
