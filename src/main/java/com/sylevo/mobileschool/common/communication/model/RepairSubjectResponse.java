/*
 * Holds the list of subjects a repair can relate to, each with an id, a name and a numeric code.
 */
package com.sylevo.mobileschool.common.communication.model;

import java.io.Serializable;
import java.util.List;

public class RepairSubjectResponse implements Serializable{

    /**
     * mark : true
     * code : 200
     * list : [{"id":17,"name":"计算机基础","code":null},{"id":20,"name":"计算机基础2","code":null},{"id":24,"name":"测试","code":9},{"id":25,"name":"循环结构","code":1},{"id":26,"name":"计算机基础","code":12},{"id":27,"name":"计算机基础233","code":2},{"id":28,"name":"数字逻辑","code":3},{"id":29,"name":"数据结构","code":4},{"id":30,"name":"操作系统","code":111},{"id":31,"name":"计算机组成技术","code":5},{"id":32,"name":"计算机网络","code":6},{"id":33,"name":"嵌入式开发","code":7}]
     */

    public boolean mark;
    /**
     * The sample shows code as a bare number. Gson turns it into the string "200" for this field.
     */
    public String code;
    public List<ListBean> list;

    public static class ListBean implements Serializable{

        public int id;
        public String name;
        /**
         * A primitive int, so a null or missing code leaves 0. For example, the sample entry
         * {"id":17,"name":"计算机基础","code":null} gives code 0. That cannot be told apart from a real
         * code of 0.
         */
        public int code;
    }
}
