/*
 * Paged list of categories; each category carries a nested list of smaller items with a like
 * count.
 */
package com.sylevo.mobileschool.common.communication.model;

import java.io.Serializable;
import java.util.List;

public class CategoryBean implements Serializable {
    public int count;
    public int last;//是否是最后一条
    public String result;

    public int pageNo;
    public int pageSize;

    public List<CategoryListBean> data;

    public class CategoryListBean implements Serializable{
        public String id;
        public String image;
        public String typeName;
        public String description;
        public String number;
        public List<CategoryListSmallBean> list;

        /**
         * Nested two levels deep as non-static inner classes, so each item references its
         * CategoryListBean.
         */
        public class CategoryListSmallBean implements Serializable {
            public String id;
            public String image;
            /**
             * An int, so it is 0 when missing, unlike the text fields, which stay null.
             */
            public int likeCount;
            public String imgUrl;
        }
    }
}
