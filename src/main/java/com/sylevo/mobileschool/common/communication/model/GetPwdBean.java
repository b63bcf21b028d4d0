/*
 * Carries the single pass string returned by a password lookup.
 */
package com.sylevo.mobileschool.common.communication.model;

import java.io.Serializable;

public class GetPwdBean implements Serializable {
	/**
	 * {"pass":"<password-hash>"}
	 */
	public String pass;

}
