/*
 * Models a list of lost-and-found posts, each with its poster, text, images and nested replies.
 * All nested classes are static, so entries can be built and serialized without an outer instance.
 */
package com.sylevo.mobileschool.common.communication.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LostFoundListBean implements Serializable {

    public String result;
    public String msg;

    public List<LostFoundBean> data;

    public static class LostFoundBean implements Serializable {
        public String id;
        public String createId;
        public String updateId;
        public String updateTime;
        public String type;
        public String orderBy;
        public String title;
        public String content;
        public String userName;
        /**
         * A single image string. The separate imageUrl list below holds multiple image links.
         */
        public String image;
        public String createTime;
        public String userImageUrl;
        public String place;


        /**
         * Declared as ArrayList rather than List, so any value assigned here must be that concrete
         * type.
         */
        public ArrayList<String> imageUrl;

        /**
         * Null when a post has no listReview member, so check it before iterating.
         */
        public List<ListReview> listReview;

        /**
         * One reply in a post's thread. lostFoundId refers back to the post it belongs to.
         */
        public static class ListReview implements Serializable {
            public String id;
            public String content;
            public String userId;
            /**
             * userId/userName identify who wrote the reply and toUserId/toUserName who it answers.
             */
            public String toUserId;//回复人id
            public String userName;//评论人姓名
            public String toUserName;//回复人姓名
            public String delflag;
            public String orderBy;
            public String lostFoundId;
            public String replyTime;
        }
    }
}
