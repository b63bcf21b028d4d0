/*
 * Result, message and a list of ClassifyBean entries with id, name, delflag, order and
 * description.
 */
package com.sylevo.mobileschool.common.communication.model;

import java.io.Serializable;
import java.util.List;

public class ClassifyListBean implements Serializable {
    public String result;
    public String msg;
    public List<ClassifyBean> data;

    /**
     * Non-static inner class; each entry references its enclosing list bean.
     */
    public class ClassifyBean implements Serializable {
        public String  id;
        public String name;
        public String delflag;
        public String orderBy;
        public String description;
    }
}
