/*
 * Bundles the access token, user id, user type and a go-back flag that the app hands to an H5
 * page. The token and id start as empty strings rather than null. The user type starts as null.
 * The flag starts as false.
 */
package com.sylevo.mobileschool.common.communication.model;

import java.io.Serializable;

/**
 * 请求H5请携带的参数对象
 */
public class HtmlRequest implements Serializable {


    /**
     * 当前用户登录时的access_token.String
     */
    private String access_token = "";
    /**
     * 当前用户信息信息.String
     */
    private String userId = "";
    /**
     * 当前用户类型:0--老师；1--学生.String
     */
    private String userType;

    //标识符当有此标识符时将会直接将返回逻辑给h5,h5根据返回处理
    private boolean canGoBack = false;


    /**
     * Returns "" until a token is set, unless the setter was given null.
     */
    public String getAccess_token() {
        return this.access_token;
    }

    /**
     * Named getCanGoBack rather than isCanGoBack. Any reflection- or bean-based mapping sees the
     * property under that getter name.
     */
    public boolean getCanGoBack() {
        return this.canGoBack;
    }

    public String getUserId() {
        return this.userId;
    }

    /**
     * Null until setUserType is called, because this field has no initial value.
     */
    public String getUserType() {
        return this.userType;
    }

    /**
     * Stores the value as given. Passing null replaces the empty-string default with null.
     */
    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setCanGoBack(boolean canGoBack) {
        this.canGoBack = canGoBack;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }
}
