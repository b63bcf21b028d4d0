/*
 * Flat response with a flag, a code, a count, a message and a client id.
 */
package com.sylevo.mobileschool.common.communication.model;

import java.io.Serializable;

public class DealResponse implements Serializable {
    public boolean mark;
    public String code;
    /**
     * The initializer runs in the default constructor, so num stays 0 when a parse has no num key.
     */
    public int num=0;
    public String msg;
    public String clientid;
}
