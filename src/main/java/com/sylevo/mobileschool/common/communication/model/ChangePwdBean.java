/*
 * Two text fields, result and msg, with no logic.
 */
package com.sylevo.mobileschool.common.communication.model;

import java.io.Serializable;

public class ChangePwdBean implements Serializable {

    public String result;
    public String msg;          // 信息
}
