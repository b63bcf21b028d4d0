/*
 * Detail response for one line: its names, times, driver and phone, plus a site list of stops.
 */
package com.sylevo.mobileschool.common.communication.model;

import java.io.Serializable;
import java.util.List;

public class BusListDetailsBean implements Serializable {
    public String result;
    public String msg;

    public BusDetailsBean data;

    public class BusDetailsBean implements Serializable {
        public String lineName;
        public String operationTime;
        public String orderBy;
        public String driverManageId;
        public String driveName;
        public String directionName;
        public String carManageId;
        public String phone;
        /**
         * Stays null when the JSON has no site array.
         */
        public List<BusLocationDetail> site;

        public class BusLocationDetail implements Serializable {
            public String id;
            public String arrivalTime;
            public String delflag;
            public String siteName;
            /**
             * Latitude and longitude share one String, so callers must parse it themselves.
             */
            public String latitudeAndLongitude;
            public String lineId;
            public String orderBy;
        }
    }
}
