/*
 * Paged response holding a list of DataBean entries, each with an optional nested AppVersionBean.
 * When parsed by Gson, as ServiceGenerator's converter does, the private fields are filled by
 * matching JSON keys to field names, so renaming a field stops it from being filled. The getters
 * and setters only read and write those fields. Every nested type is Serializable too, as Java
 * serialization requires for the whole object graph.
 */
package com.sylevo.mobileschool.common.communication.model;

import java.io.Serializable;
import java.util.List;

//后台app列表 APP信息（含logo） 版本信息
public class AppListResponse implements Serializable {


    /**
     * The int fields stay 0 when the JSON has no matching key, so a 0 cannot be told apart from a
     * missing key.
     */
    private int count;
    private int current;
    private int first;
    private int last;
    /**
     * msg and result stay null when their keys are missing.
     */
    private String msg;
    private int pageNo;
    private int pageSize;
    private String result;
    /**
     * Null when the key is missing, so check it before iterating.
     */
    private List<DataBean> data;


    public int getCount() {
        return count;
    }

    public int getCurrent() {
        return current;
    }

    /**
     * Returns the stored list itself, so changes a caller makes show up in this response.
     */
    public List<DataBean> getData() {
        return data;
    }

    public int getFirst() {
        return first;
    }

    public int getLast() {
        return last;
    }

    public String getMsg() {
        return msg;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getResult() {
        return result;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    /**
     * Keeps the given list object as it is rather than a copy.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setFirst(int first) {
        this.first = first;
    }

    public void setLast(int last) {
        this.last = last;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setResult(String result) {
        this.result = result;
    }


    /**
     * Static nested, so it holds no hidden reference to an AppListResponse and can be built or
     * serialized on its own.
     */
    public static class DataBean implements Serializable{

        private String added;
        /**
         * appLogo and logoUrl are separate keys; each is filled only from its own key.
         */
        private String appLogo;
        private String appName;
        /**
         * Stays null when the entry has no appVersion object.
         */
        private AppVersionBean appVersion;
        private String colour;
        private String createtime;
        private String delflag;
        private String id;
        private String logoUrl;
        private String openUrl1;
        private String operatingSystem;
        /**
         * orderBy and sort are Strings; Gson accepts a JSON number here and keeps its text, so
         * digit values compare as text, with "10" before "9".
         */
        private String orderBy;
        private String runningMode;
        private String sort;
        private String status;
        private String typeName;
        private String typeid;
        private String updatetime;
        private String url;

        public String getAdded() {
            return added;
        }

        public String getAppLogo() {
            return appLogo;
        }

        public String getAppName() {
            return appName;
        }

        /**
         * Returns null when appVersion was absent, so a chain such as
         * getAppVersion().getVersionName() needs a null check first.
         */
        public AppVersionBean getAppVersion() {
            return appVersion;
        }

        public String getColour() {
            return colour;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getDelflag() {
            return delflag;
        }

        public String getId() {
            return id;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public String getOpenUrl1() {
            return openUrl1;
        }

        public String getOperatingSystem() {
            return operatingSystem;
        }

        public String getOrderBy() {
            return orderBy;
        }

        public String getRunningMode() {
            return runningMode;
        }

        public String getSort() {
            return sort;
        }

        public String getStatus() {
            return status;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getTypeid() {
            return typeid;
        }

        public String getUpdatetime() {
            return updatetime;
        }

        public String getUrl() {
            return url;
        }

        public void setAdded(String added) {
            this.added = added;
        }

        public void setAppLogo(String appLogo) {
            this.appLogo = appLogo;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        /**
         * Stores the reference, so one AppVersionBean passed to several entries is shared by them.
         */
        public void setAppVersion(AppVersionBean appVersion) {
            this.appVersion = appVersion;
        }

        public void setColour(String colour) {
            this.colour = colour;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public void setDelflag(String delflag) {
            this.delflag = delflag;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
        }

        public void setOpenUrl1(String openUrl1) {
            this.openUrl1 = openUrl1;
        }

        public void setOperatingSystem(String operatingSystem) {
            this.operatingSystem = operatingSystem;
        }

        public void setOrderBy(String orderBy) {
            this.orderBy = orderBy;
        }

        public void setRunningMode(String runningMode) {
            this.runningMode = runningMode;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public void setTypeid(String typeid) {
            this.typeid = typeid;
        }

        public void setUpdatetime(String updatetime) {
            this.updatetime = updatetime;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * Static nested as well, with only text fields, so it can be parsed or serialized without
         * its DataBean.
         */
        public static class AppVersionBean implements Serializable {

            /**
             * appSize is kept as text, so any size arithmetic must parse it first.
             */
            private String appSize;
            private String id;
            private String orderBy;
            private String versionId;
            private String versionName;
            private String versionNum;

            public String getAppSize() {
                return appSize;
            }

            public String getId() {
                return id;
            }

            public String getOrderBy() {
                return orderBy;
            }

            public String getVersionId() {
                return versionId;
            }

            /**
             * versionId, versionName and versionNum are three separate keys; each may be null
             * independently.
             */
            public String getVersionName() {
                return versionName;
            }

            public String getVersionNum() {
                return versionNum;
            }

            public void setAppSize(String appSize) {
                this.appSize = appSize;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setOrderBy(String orderBy) {
                this.orderBy = orderBy;
            }

            public void setVersionId(String versionId) {
                this.versionId = versionId;
            }

            public void setVersionName(String versionName) {
                this.versionName = versionName;
            }

            public void setVersionNum(String versionNum) {
                this.versionNum = versionNum;
            }
        }
    }
}
