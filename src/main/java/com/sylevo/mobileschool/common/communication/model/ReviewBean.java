/*
 * Carries only the result and message of a review submission.
 */
package com.sylevo.mobileschool.common.communication.model;

import java.io.Serializable;

public class ReviewBean implements Serializable {

    public String result;
    public String msg;
}
