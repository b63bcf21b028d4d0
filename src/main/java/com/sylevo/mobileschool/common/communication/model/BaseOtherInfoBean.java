/*
 * Wraps a code and an OtherInfoBean that holds a single JTZZ text value.
 */
package com.sylevo.mobileschool.common.communication.model;

import java.io.Serializable;

public class BaseOtherInfoBean implements Serializable {
    public String code;
    public OtherInfoBean data;

    public class OtherInfoBean implements Serializable {
        public String JTZZ;
    }
}
