/*
 * Groups uploaded scenery photos by month. Each month group holds its own list of photos.
 */
package com.sylevo.mobileschool.common.communication.model;

import java.io.Serializable;
import java.util.List;

public class MySceneryBean implements Serializable {

    public String result;
    public List<MySceneryListBean> data;

    /**
     * One month's group. Its credate is a year-month key, while each photo's credate below is a
     * full day.
     */
    public class MySceneryListBean implements Serializable {
        public String credate;//创建日期年月,形如"yyyy-MM"
        public List<MySceneryDateListBean> list;

        /**
         * Each photo holds its own like and collect counts as strings, plus an int count.
         */
        public class MySceneryDateListBean implements Serializable {
            public String id;
            public int count;
            public String place;//地点
            public String description;//描述
            public String createName;//图片上传人
            public String createTime;//照片上传日期
            public String click;//点赞数
            public String collection;//收藏数
            /**
             * image and imgUrl are two separate fields. Which one is filled depends on the server.
             */
            public String image;//图片地址
            public String imgUrl;
            public String credate;//创建日期，形如"yyyyMMdd"
        }
    }
}
