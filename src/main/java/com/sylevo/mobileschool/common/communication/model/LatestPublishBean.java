/*
 * Holds one page of recently published items. The wrapper carries the result, a count, the page
 * number, the page size and a last marker. The items themselves are in data.
 */
package com.sylevo.mobileschool.common.communication.model;

import java.io.Serializable;
import java.util.List;

public class LatestPublishBean implements Serializable {

    public String result;
    public int count;  //条数
    public int pageNo;
    public int pageSize;
    /**
     * An int, so it reads 0 whenever it is not filled.
     */
    public int last;
    /**
     * Null when the response has no data member, so check before iterating.
     */
    public List<LatestPublishListBean> data;

    public class LatestPublishListBean implements Serializable {

        public String id;
        public String number;//编号
        public String contentName;//文件名
        public String place;//详细信息
        public String updateName;
        public String createName;
        public String click;//点击量
        public String createtime;//创建时间
        /**
         * height and width are ints and stay 0 when not filled. Code that computes an aspect ratio
         * from them must guard against dividing by zero.
         */
        public int height;//动图分辨率 高度
        public int width;//动图分辨率 宽度
        public String delflag;
        public String approve;
        public String description;
        public String updatetime;
        public String orderBy;
        public String collection;//收藏量
        /**
         * A single image string, separate from the other fields.
         */
        public String image;//图片url 不为 动图 static 字段
    }
}
