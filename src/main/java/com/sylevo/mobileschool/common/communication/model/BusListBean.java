/*
 * List response of bus entries; each entry holds a plate, line name, stations and times, all as
 * text.
 */
package com.sylevo.mobileschool.common.communication.model;

import java.io.Serializable;
import java.util.List;

public class BusListBean implements Serializable{
    public int current;
    public String msg;
    public String result;

    public List<BusListItemBean> data;

    /**
     * Non-static inner class, so each item carries a reference to its enclosing BusListBean.
     */
    public class BusListItemBean implements Serializable {
        public String delflag;
        public String id;
        public String licensePlate;
        public String orderBy;
        public String lineDirectionId;
        public String endStation;
        public String startStation;
        public String endTime;
        public String startTime;
        public String lineName;
    }
}
