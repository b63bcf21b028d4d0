/*
 * Holds a repair request's full detail: who applied, where, the timeline, approval and evaluation
 * results, with pictures and a record log. It extends DealResponse and also declares Serializable
 * itself.
 */
package com.sylevo.mobileschool.common.communication.model;

import java.io.Serializable;
import java.util.List;

public class RepairDetailResponse extends DealResponse implements Serializable {

    /**
     * repairFlag and approvalFlag are primitives, so they read false when the response omits them.
     */
    public boolean repairFlag;//评价标志（学生报修评价、必须）
    public boolean approvalFlag;//是否审批标志（处室主任、必须）
    public boolean hasPicFlag;//评价图片
    public String description;//描述
    public String applyUserCn;//申请人
    public String applyUser;//申请人用户名
    public String position;//报修地址
    public String brokeTime;//损坏时间
    public String applyTime;//申请时间
    public String repairTime;//维修时间
    public String evaluateTime;//评价时间
    public String repairResult;//维修结果
    public String currentState;//当前状态
    public String isEvaluateResult;//是否评价
    public String approvalResult;//审批结果
    public String telPhone;//手机
    public String subject;//涉及课程
    public String state;
    public String remark;
    public String repairUserCn;//维修人
    public String approvalView;//审批意见
    public String approvalTime;//审批时间
    public String evaluateView;//评价意见
    public String repairViews;//维修意见
    /**
     * Null when absent. Check both lists before iterating.
     */
    public List<PicBean> picList;
    public List<Record> recordList;

    /**
     * The picture id is a long, unlike the int ids used elsewhere in this package.
     */
    public static class PicBean implements Serializable {

        public long id;
        public String path;
        public String picName;
        public String picName_pre;
    }
}
