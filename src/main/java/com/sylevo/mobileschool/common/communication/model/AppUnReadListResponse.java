/*
 * Server reply listing, for each message source app, how many messages are still unread, with a
 * status code and message.
 */
package com.sylevo.mobileschool.common.communication.model;

import java.io.Serializable;
import java.util.List;

/**
 * The source apps that sent the user messages, each with its count of unread ones.
 */
public class AppUnReadListResponse implements Serializable {

    public String code;
    public String msg;
    public List<DataBean> data;

    public static class DataBean implements Serializable {

        public String sourceappid;//消息来源应用编号
        public int count;//未读数量
    }
}
