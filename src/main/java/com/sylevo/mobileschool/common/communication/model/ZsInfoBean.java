/*
 * Reply with a status code and the student's lodging entries, one ZsInfoListBean per record.
 */
package com.sylevo.mobileschool.common.communication.model;

import java.io.Serializable;
import java.util.List;

public class ZsInfoBean implements Serializable {
    public String code;
    public List<ZsInfoListBean> data;

    public static class ZsInfoListBean implements Serializable {
        public String SSKRNRS; //宿舍可容纳人数
        public String ZSBH; //住宿编号
        public String SSWZ; //宿舍位置
        public String XH; //学号
        public String SSLB; //宿舍类别
        public String SFZS; //是否住宿 1 是
    }
}
