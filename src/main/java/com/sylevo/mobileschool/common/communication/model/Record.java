/*
 * One entry in a repair record log: sequence, time, content and user display name.
 * RepairDetailResponse lists these.
 */
package com.sylevo.mobileschool.common.communication.model;

import java.io.Serializable;

public class Record implements Serializable{

	public String xh;
	public String recordTime;
	public String recordContent;
	public String recordUserCn;
}
