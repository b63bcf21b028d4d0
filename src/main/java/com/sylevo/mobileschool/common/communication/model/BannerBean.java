/*
 * Paged banner list with a count, page numbers and a data list of BannerListBean entries.
 */
package com.sylevo.mobileschool.common.communication.model;

import java.io.Serializable;
import java.util.List;

public class BannerBean implements Serializable {

    /**
     * The int fields are 0 when their keys are missing; data stays null.
     */
    public int count;
    public int last;//是否是最后一条
    public String result;

    public int pageNo;
    public int pageSize;

    public List<BannerListBean> data;

    /**
     * Non-static inner class, so each entry carries a reference to its enclosing BannerBean, which
     * Java serialization writes out along with it.
     */
    public class BannerListBean implements Serializable {
        public String createtime;
        public String delfalg;
        public String id;
        public String imgUrl;
        public String position;
        public String status;
        public String title;
        public String updateid;
        public String updatetime;
        public String appId;
        public String target;
        public String url;
        public String image;
        public String userid;
        public String details;
        public String detailsTitle;
    }
}
