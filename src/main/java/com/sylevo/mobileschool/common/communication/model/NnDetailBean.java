/*
 * Holds one notice's detail: author, date, department, title and content, plus its attached files.
 */
package com.sylevo.mobileschool.common.communication.model;

import java.io.Serializable;
import java.util.List;

public class NnDetailBean implements Serializable {

	public String code;
	public String infoAuthor;
	public String infoDate;// 发布时间
	public String infoDepart;
	public String infoTitle;
	public String infoContent;
	public List<FileList> mFileList;
	
	/**
	 * Each file refers to its notice through noticeId, an int that is 0 when not filled.
	 */
	public class FileList implements Serializable{
		public String fileNamePre;
		public String path;
		public int noticeId;
		public int id;
	}
}
