/*
 * Reply with a status code and the trainings attended, one TrainBean each.
 */
package com.sylevo.mobileschool.common.communication.model;

import java.io.Serializable;
import java.util.List;

public class TrainListBean implements Serializable {
    public String code;
    public List<TrainBean> data;

    public static class TrainBean implements Serializable {
        public String PXZT; //培训主题
        public String PXSJ; //培训时间
        public String PXDD; //培训地点
        public String PXJF; //培训经费
        public String PXNR; //培训内容
    }
}
