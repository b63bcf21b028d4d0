/*
 * Tells whether the user may file a repair request for the current term.
 */
package com.sylevo.mobileschool.common.communication.model;

import java.io.Serializable;

public class RepairApplyAuthorityResponse implements Serializable{

    /**
     * Starts as "500", so an object that was never filled reads as a failure rather than success.
     */
    public String code = "500";
    public String mark;
    public boolean applyFlag;
    public int count;
    public int xnxqId;
    public String xnxqTitle;
}
