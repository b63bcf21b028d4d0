/*
 * Reply with a student's leave records nested two levels deep. data is one StuQjInfo, whose own
 * data list holds the records, so readers go through data.data.
 */
package com.sylevo.mobileschool.common.communication.model;

import java.io.Serializable;
import java.util.List;

public class StuLeaveinfoBean implements Serializable {
    public String code;
    public StuQjInfo data;

    /**
     * One page of leave records.
     */
    public static class StuQjInfo implements Serializable {
        public List<StuLeaveInfo> data;

        public static class StuLeaveInfo implements Serializable {
            public String GXSJ; //更新时间
            public String QJBH; //请假编号
            public String QJTS; //请假天数
            public String LXSJ; //离校时间
            public String QJZT; //请假状态
            public String QJLX; //请假类型
            public String XH; //学号
        }
    }
}
