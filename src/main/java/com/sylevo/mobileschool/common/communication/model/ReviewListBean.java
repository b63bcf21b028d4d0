/*
 * The outer class only groups the review record. ReviewList holds one review, with toUserId and
 * toUsesrName naming the user it replies to.
 */
package com.sylevo.mobileschool.common.communication.model;

import java.io.Serializable;

/**
 * Carries the review fields of LostFoundListBean.ListReview except orderBy, and names the reply
 * field toUsesrName.
 */
public class ReviewListBean {

    public static class ReviewList implements Serializable {

    public String id;
    public String lostFoundId;
    public String userId;
    public String userName;//评论人姓名
    public String toUsesrName;//回复人姓名
    public String content;
    public String toUserId;//回复人id
    public String replyTime;
    public String delflag;
}
}
