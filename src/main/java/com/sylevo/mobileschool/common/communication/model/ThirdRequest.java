/*
 * Mutable holder for one date string, with a plain getter and setter. It is null until set.
 */
package com.sylevo.mobileschool.common.communication.model;

import java.io.Serializable;

/**
 * 客户端返回给H5的数据：用户选择的日期
 */
public class ThirdRequest implements Serializable {

    //用户在日期选择框中确认的日期
    private String date;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
