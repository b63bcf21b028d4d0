/*
 * Holds one page of news. Paging numbers sit next to a result, msg, an html string and the list of
 * article summaries.
 */
package com.sylevo.mobileschool.common.communication.model;

import java.io.Serializable;
import java.util.List;

public class NewsListResponse implements Serializable{

    /**
     * firstResult and maxResults are ints, so they read 0 when not filled.
     */
    public int firstResult;
    public int maxResults;
    public String msg;
    public int count;//页数
    public int pageNo;
    public int pageSize;
    public String result;
    public List<NewsListbean> list;
    /**
     * An html string carried beside the list. Nothing here links it to individual entries.
     */
    public String html;
    /**
     * As a non-static inner class, each entry holds a reference to the enclosing response.
     */
    public class NewsListbean implements Serializable{
            public String id;
            public String title;
            public String content;
            public String summary;
            public String imagePath;//图片路径（缩略图）
            public String publishDate;//发布时间
            public String author;
            public String source;
            public String viewCount;
            public String attachmentPath;
            public String createDate;
            public String updateDate;
            public String status;
            public String push;
            public String sourceTypeId;//大栏目ID
    }
}
