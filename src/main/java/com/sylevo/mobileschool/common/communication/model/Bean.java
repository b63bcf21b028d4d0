/*
 * Immutable row of the leave list. The constructor fixes the four strings, the getters only read
 * them, and nulls pass through unchanged.
 */
package com.sylevo.mobileschool.common.communication.model;

/**
 * One row of the leave list: title, description, time and phone.
 */
public class Bean {
    private String title;
    private String desc;
    private String time;
    private String phone;

    public Bean(String title, String desc, String time, String phone) {
        this.title = title;
        this.desc = desc;
        this.time = time;
        this.phone = phone;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getTime() {
        return time;
    }

    public String getPhone() {
        return phone;
    }
}
