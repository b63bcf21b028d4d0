/*
 * Two text fields, result and msg, with no logic; same shape as ChangePwdBean.
 */
package com.sylevo.mobileschool.common.communication.model;

import java.io.Serializable;

public class FeedBackBean implements Serializable {
    public String result;
    public String msg;          // 信息
}
