/*
 * Holds the custom fields of a push notification payload through private fields with getters and
 * setters. The fields match MessageListResponse.DataBean minus its id, receiver and state, so a
 * payload can be matched to a message list row by msgid.
 */
package com.sylevo.mobileschool.common.communication.model;

import java.io.Serializable;

public class PayLoadDataResponse implements Serializable {

    /**
     * Used for jumping to a custom target when the notification is opened, and may be null.
     */
    private String url;

    private String msgid;
    private String itemtype;
    private String sourceappid;
    private String sendtime;
    private String itemid;
    private String content;

    /**
     * Returns whatever was set or mapped in, with no default, so it is null when absent.
     */
    public String getUrl() {
        return url;
    }

    /**
     * Stores the link as given, with no checks on its format.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    public String getMsgid() {
        return msgid;
    }

    public void setMsgid(String msgid) {
        this.msgid = msgid;
    }

    public String getItemtype() {
        return itemtype;
    }

    public void setItemtype(String itemtype) {
        this.itemtype = itemtype;
    }

    public String getSourceappid() {
        return sourceappid;
    }

    public void setSourceappid(String sourceappid) {
        this.sourceappid = sourceappid;
    }

    public String getSendtime() {
        return sendtime;
    }

    public void setSendtime(String sendtime) {
        this.sendtime = sendtime;
    }

    /**
     * Paired with itemtype: itemid carries the module code and itemtype the category code.
     */
    public String getItemid() {
        return itemid;
    }

    public void setItemid(String itemid) {
        this.itemid = itemid;
    }

    public String getContent() {
        return content;
    }

    /**
     * Accepts any string. The length limit noted on DataBean.content is not enforced here.
     */
    public void setContent(String content) {
        this.content = content;
    }
}
