/*
 * Holds one page of repair requests in private fields with getters and setters. Each class also
 * has a static objectFromData factory that parses JSON text with Gson.
 */
package com.sylevo.mobileschool.common.communication.model;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

public class RepairListResponse implements Serializable{

    private int pageSize;
    private boolean mark;
    private String code;
    private List<ListBean> list;
    private int pageNum;

    /**
     * Creates a new Gson on every call and maps JSON keys onto the private fields by name:
     * pageSize, mark, code, list and pageNum. A null or empty string returns null, and malformed
     * JSON throws a JsonSyntaxException, so callers must handle both.
     */
    public static RepairListResponse objectFromData(String str) {
        return new Gson().fromJson(str, RepairListResponse.class);
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Boolean getter in is-form. Without a matching member it returns false.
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
     * Returns the stored list itself, not a copy. Changes made by the caller show up in this
     * object, and the result is null when the member is missing.
     */
    public List<ListBean> getList() {
        return list;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list also change this response.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * An int, so 0 means either the first page or a missing pageNum. The code cannot tell the two
     * apart.
     */
    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    /**
     * Static nested class, so single entries can be parsed and serialized without an outer
     * response.
     */
    public static class ListBean implements Serializable{

        private String applyTime;
        private String applyUserCn;
        private String repairTime;
        /**
         * The only numeric field. A null or missing id leaves 0.
         */
        private int id;
        private String position;
        private String repairUserCn;
        private String subject;
        private String applyState;
        private String applyUser;

        /**
         * Parses a single entry rather than a whole page, for example {"id":5,"position":"A"}
         * gives id 5, position "A" and every other field null.
         */
        public static ListBean objectFromData(String str) {
            return new Gson().fromJson(str, ListBean.class);
        }

        public String getApplyTime() {
            return applyTime;
        }

        public void setApplyTime(String applyTime) {
            this.applyTime = applyTime;
        }

        public String getApplyUserCn() {
            return applyUserCn;
        }

        public void setApplyUserCn(String applyUserCn) {
            this.applyUserCn = applyUserCn;
        }

        public String getRepairTime() {
            return repairTime;
        }

        public void setRepairTime(String repairTime) {
            this.repairTime = repairTime;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getRepairUserCn() {
            return repairUserCn;
        }

        public void setRepairUserCn(String repairUserCn) {
            this.repairUserCn = repairUserCn;
        }

        public String getSubject() {
            return subject;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public String getApplyState() {
            return applyState;
        }

        public void setApplyState(String applyState) {
            this.applyState = applyState;
        }

        public String getApplyUser() {
            return applyUser;
        }

        public void setApplyUser(String applyUser) {
            this.applyUser = applyUser;
        }
    }
}
