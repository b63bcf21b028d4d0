/*
 * Result and message plus one category record with image, type name, school id, order and
 * description, all as text.
 */
package com.sylevo.mobileschool.common.communication.model;

import java.io.Serializable;

public class CategoryDetailBean implements Serializable {
    public String result;
    public String msg;

    public CategoryDetailsBean data;

    public class CategoryDetailsBean implements Serializable {
        public String image;
        public String id;
        public String delflag;
        public String typeName;
        public String schoolId;
        public String orderBy;
        public String description;
    }
}
