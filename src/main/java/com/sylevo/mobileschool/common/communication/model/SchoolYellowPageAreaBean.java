/*
 * Reply with a status in result and, in data, one entry per department holding its name and
 * telephone. Both levels are read through getters only.
 */
package com.sylevo.mobileschool.common.communication.model;

import java.io.Serializable;
import java.util.List;

/**
 * Yellow-page department list (openplatform/a/yellowpages/yellowPages/deptList).
 */
public class SchoolYellowPageAreaBean implements Serializable {
    private String result;
    private List<SchoolYellowPageDepartmentBean> data;

    public String getResult() {
        return result;
    }

    public List<SchoolYellowPageDepartmentBean> getData() {
        return data;
    }

    public static class SchoolYellowPageDepartmentBean implements Serializable {
        private String name;
        private String telephone;

        public String getName() {
            return name;
        }

        public String getTelephone() {
            return telephone;
        }
    }
}
