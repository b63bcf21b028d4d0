/*
 * Carries one flag from the H5 page back to the app: whether the current page is the last one.
 */
package com.sylevo.mobileschool.common.communication.model;

import java.io.Serializable;

/**
 * H5返回给客户端的部分数据
 */
public class HtmlReturnRequest implements Serializable {

    //H5页面是否是最后-- 控制右上角叉号显示与否
    private boolean isLastPage = true;

    /**
     * True unless set otherwise, so the close control counts as applicable when the page does not
     * say.
     */
    public boolean getIsLastPage() {
        return isLastPage;
    }

    public void setIsLastPage(boolean lastPage) {
        isLastPage = lastPage;
    }
}
