/*
 * Carries only the result and message of a delete request.
 */
package com.sylevo.mobileschool.common.communication.model;

import java.io.Serializable;

public class LostDeleteBean implements Serializable {

    public String result;
    public String msg;
}
