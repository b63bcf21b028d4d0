/*
 * Reply holding a single record of the user's further details, with a status code.
 */
package com.sylevo.mobileschool.common.communication.model;

import java.io.Serializable;

public class UserOtherInfoBean implements Serializable {
    public String code;
    public OtherInfo data;

    public static class OtherInfo implements Serializable {
        public String ZZMM; //政治面貌
        public String JTZZ; //家庭住址
    }
}
