/*
 * Wraps the result and message of a user type lookup, with the type itself one level down.
 */
package com.sylevo.mobileschool.common.communication.model;

import java.io.Serializable;

public class GetUserTypeBean implements Serializable {

	public String result;
	public String msg;
	/**
	 * Null until filled, so read data.userType only after checking data.
	 */
	public UserTypeBean data;
	public class UserTypeBean implements Serializable {

		public String userType;
	}
}
