/*
 * Models a teaching assignment response in three levels: a code, then groups, then per-class
 * entries. Each level holds its own fields.
 */
package com.sylevo.mobileschool.common.communication.model;

import java.io.Serializable;
import java.util.List;

public class GiveLessonsBean implements Serializable {
	public String code;
	public List<GiveLessonListBean> data;

	public class GiveLessonListBean implements Serializable {
		/**
		 * Each group carries its own list of entries. The term is given both here at group level
		 * and again in each entry's JXXQ.
		 */
		public List<GiveListBean> data;

		/**
		 * Non-static inner class, so each instance refers to its enclosing group object.
		 */
		public class GiveListBean implements Serializable {
			public String JGH;// 井冈号
			public String JXQKBH;// 教学情况表号
			public String JXNJ;// 教学年级
			public String JXBJ;// 教学班级
			public String JXKC;// 教学课次
			public String JXXQ;
			public String JXZY;
		}

		public String JXXQ;// 教学学期
	}
}
