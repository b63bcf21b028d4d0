/*
 * Holds the repair type list in private fields with getters and setters. It has the same mark,
 * code and list shape as the repair list response, without paging.
 */
package com.sylevo.mobileschool.common.communication.model;

import java.io.Serializable;
import java.util.List;

public class RepairTypeResponse implements Serializable{

    private boolean mark;
    private String code;
    private List<ListBean> list;

    /**
     * Returns false when the member is missing.
     */
    public boolean isMark() {
        return mark;
    }

    public void setMark(boolean mark) {
        this.mark = mark;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Returns the stored list itself, so changes made by the caller show up in this object. Null
     * when absent.
     */
    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Each type has both an int typeId and a string typeCode. Lookups must use the one the other
     * side expects.
     */
    public static class ListBean implements Serializable{

        private int typeId;
        private String typeName;
        private String typeCode;
        private String remark;

        /**
         * Reads 0 when the member is missing.
         */
        public int getTypeId() {
            return typeId;
        }

        public void setTypeId(int typeId) {
            this.typeId = typeId;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getTypeCode() {
            return typeCode;
        }

        public void setTypeCode(String typeCode) {
            this.typeCode = typeCode;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
