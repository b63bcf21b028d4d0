/*
 * Wraps a message list as code, msg and a list of pushed messages with their routing fields,
 * sender and time.
 */
package com.sylevo.mobileschool.common.communication.model;

import java.io.Serializable;
import java.util.List;

public class MessageListResponse implements Serializable {

    public String code;
    public String msg;
    public List<DataBean> data;

    public static class DataBean implements Serializable {

        /**
         * An int database id, separate from the string message number in msgid.
         */
        public int id;
        public String msgid;//消息编号
        public String url;//用于自定义消息跳转
        public String itemtype;//用于接收消息的分类编号
        public String sourceappid;//用于接收消息的来源编号
        public String sendtime;//消息的发送时间
        public String itemid;//接收消息的模块分类编号
        /**
         * A single user id per record, so each message row belongs to one receiver.
         */
        public String receiver;//消息接收用户id
        public String content;//用于传输消息通知内容  长度用户控制，一般为50字
        public String state;//推送结果
    }
}
