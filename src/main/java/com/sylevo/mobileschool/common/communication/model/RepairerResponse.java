/*
 * Read-only reply model: the fields have getters but no setters, so whatever fills them sets the
 * private fields directly. list holds one ListBean per repairer.
 */
package com.sylevo.mobileschool.common.communication.model;

import java.io.Serializable;
import java.util.List;

/**
 * Repairers of one repair type: a status code ("000" on success) and each repairer's display name
 * and user name.
 */
public class RepairerResponse implements Serializable {

    private String code;
    private List<ListBean> list;

    public String getCode() {
        return code;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private String name;
        private String userName;

        public String getName() {
            return name;
        }

        public String getUserName() {
            return userName;
        }
    }
}
