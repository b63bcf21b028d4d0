/*
 * Paged category list; unlike CategoryBean, its entries carry no nested item list.
 */
package com.sylevo.mobileschool.common.communication.model;

import java.io.Serializable;
import java.util.List;

public class CategoryListBean implements Serializable {
    public int count;
    public int last;//是否是最后一条
    public String result;

    public int pageNo;
    public int pageSize;

    public List<CategoryList> data;

    /**
     * Non-static inner class, so each entry holds a reference to its CategoryListBean.
     */
    public class CategoryList implements Serializable {
        public String image;
        public String id;
        public String delflag;
        public String typeName;
        public String schoolId;
        public String description;
    }
}
