/*
 * Wraps one news article's full detail under data, with result and msg alongside.
 */
package com.sylevo.mobileschool.common.communication.model;

import java.io.Serializable;

public class NewsDetailBean implements Serializable {

    public String result;
    public String msg;
    public NewsListDetailBean data;

    /**
     * Static nested class, so it can be built and serialized on its own.
     */
    public static class NewsListDetailBean implements Serializable{
        public String id;
        public String title;
        public String summary;
        public String imagePath;
        public String content;
        public String publishDate;
        public String author;
        public String source;
        /**
         * Kept as a string, so callers parse it before doing arithmetic.
         */
        public String viewCount;
        /**
         * attachmentPath and attachment are separate fields, one holding a path and one a name or
         * content.
         */
        public String attachmentPath;
        public String attachment;
        public String createDate;
        public String updateDate;
        public String status;
        public String sourceTypeId;//资讯栏目id
        public String push;
    }
}
