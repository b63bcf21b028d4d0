/*
 * Wraps a code and one TeaBaseInfoBean record whose upper-case field names must match the JSON
 * keys exactly, since Gson matches names case-sensitively; a key in any other case leaves the
 * field null.
 */
package com.sylevo.mobileschool.common.communication.model;

import java.io.Serializable;

public class BaseInfoBean implements Serializable {
    public String code;
    public TeaBaseInfoBean data;

    /**
     * Static nested, so it can be created without a BaseInfoBean; every value, the age included,
     * is kept as text.
     */
    public static class TeaBaseInfoBean implements Serializable {
        public String XM; //姓名
        public String XB; //性别
        public String DWMC; //单位名称
        public String NL; //年龄
        public String CYM; //曾用名
        public String CSRQ; //出生日期
        public String BXGL;
        public String RYLB;//人员类别
        public String DZXX; //电子邮箱
        public String JGH;//教工号
        public String JG;//籍贯
        public String HYZK;//婚姻状况
        public String YDDH;//移动电话
        public String LXRQ;
        public String MZ;//民族
        public String SFZJH; //身份证件号
        public String SX;//属相
        public String HKXZ; //户口性质
        public String XZ; //星座
        public String XXMC;
        public String LXGL;
        public String XX;
        public String CJGZNY;
    }
}
