/*
 * Reply of the teacher search. TeabdVoiceActivity treats code "0" as success and lists each
 * teacher's USERNAME.
 */
package com.sylevo.mobileschool.common.communication.model;

import java.io.Serializable;
import java.util.List;

public class TeacherListBeans implements Serializable {
    public String code;
    public List<TeaBean> data;

    public static class TeaBean implements Serializable {
        public String USERID;
        public String USERNAME;
    }
}
