/*
 * Serializable holder of login settings and session data: host address, credentials, remember and
 * auto-login flags, token, hashed key and user types. LoginActivity fills it and passes it to
 * saveLoginConfig. Most members are plain accessors; setUsertype is the only setter that derives
 * another field. Several fields are public and also have getters and setters, so callers write
 * them either way and both reach the same storage.
 */
package com.sylevo.mobileschool.login;

import java.io.Serializable;

/**
 *
 * 描述：登录时储存的配置信息
 */
public class LoginConfig implements Serializable{

    /** ip地址 */
    private String hostIp;
    /** 网络类型 */
    private boolean isOnline;
    /** 在线隐身 */
    private boolean isNovisible;
    /** 会话编号 */
    private String sessionId;
    /** mdKeys */
    private String mdKeys;
    /** key */
    public String key;
    /** token */
    public String token;
    /** 记住密码 */
    private boolean isRemember;
    /** 用户名 */
    public String username;
    /** 密码 */
    public String password;
    /** 是否自动登录 */
    private boolean isAutoLogin;
    /** 是否第一次启动 */
    private boolean isFirstStart;
    /** 用户类型 */
    public String usertype;
    /** 物理网用户类型 */
    private String usertype_net;
    /**
     * 暂时移动应用网络地址  ip:port
     */
    private String hsHost;
    /**
     * 数字校园网络地址  ip:port
     */
    private String portalHost;

    private String xmppHost;

    /**
     * Separate from usertype: LoginActivity stores the server's user type here and copies it to
     * Constant.userType.
     */
    public String userTypes;




    /**
     * Kept as entered; LoginActivity checks it as a URL only when the login button is pressed.
     */
    public String getHostIp() {
        return hostIp;
    }


    public void setHostIp(String hostIp) {
        this.hostIp = hostIp;
    }



    public boolean isOnline() {
        return isOnline;
    }


    public void setOnline(boolean isOnline) {
        this.isOnline = isOnline;
    }


    public boolean isNovisible() {
        return isNovisible;
    }


    public void setNovisible(boolean isNovisible) {
        this.isNovisible = isNovisible;
    }


    public String getSessionId() {
        return sessionId;
    }


    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }


    /**
     * Set from the username hash after each successful login; LoginActivity trims it when copying
     * it to Constant.
     */
    public String getMdKeys() {
        return mdKeys;
    }


    public void setMdKeys(String mdKeys) {
        this.mdKeys = mdKeys;
    }


    public String getKey() {
        return key;
    }


    public void setKey(String key) {
        this.key = key;
    }


    public String getToken() {
        // LoginActivity writes the public field directly with the access_token header value; this
        // getter reads the same field.
        return token;
    }


    public void setToken(String token) {
        this.token = token;
    }


    public boolean isRemember() {
        return isRemember;
    }


    public void setRemember(boolean isRemember) {
        this.isRemember = isRemember;
    }


    public String getUsername() {
        return username;
    }


    public void setUsername(String username) {
        this.username = username;
    }


    /**
     * May be an empty string when the user did not choose to remember the password.
     */
    public String getPassword() {
        return password;
    }


    public void setPassword(String password) {
        this.password = password;
    }


    /**
     * LoginActivity's checkboxes only allow this to be saved true together with isRemember.
     */
    public boolean isAutoLogin() {
        return isAutoLogin;
    }


    public void setAutoLogin(boolean isAutoLogin) {
        this.isAutoLogin = isAutoLogin;
    }


    public boolean isFirstStart() {
        return isFirstStart;
    }


    public void setFirstStart(boolean isFirstStart) {
        this.isFirstStart = isFirstStart;
    }


    public String getUsertype() {
        return usertype;
    }


    /**
     * The three known labels map to "2", "1" and "3" respectively. Any other value, including
     * null, leaves the previous usertype_net in place rather than clearing it.
     */
    public void setUsertype(String usertype) {
        this.usertype = usertype;
        // 用户类型字符串对应的网络类型编号
        if (usertype != null && usertype.equals("教师")) {
            usertype_net = "2";
        } else if (usertype != null && usertype.equals("学生")) {
            usertype_net = "1";
        } else if (usertype != null && usertype.equals("家长")) {
            usertype_net = "3";
        }
    }


    public String getUsertype_net() {
        return usertype_net;
    }


    /**
     * A direct value set here is overwritten by a later setUsertype call with one of the known
     * labels.
     */
    public void setUsertype_net(String usertype_net) {
        this.usertype_net = usertype_net;
    }





    public String getHsHost() {
        return hsHost;
    }


    public void setHsHost(String hsHost) {
        this.hsHost = hsHost;
    }


    public String getPortalHost() {
        return portalHost;
    }


    public void setPortalHost(String portalHost) {
        this.portalHost = portalHost;
    }


    public String getXmppHost() {
        return xmppHost;
    }


    public void setXmppHost(String xmppHost) {
        this.xmppHost = xmppHost;
    }

    public String getUserTypes() {
        return userTypes;
    }


    /**
     * Writes the same public field that LoginActivity also assigns directly before calling this.
     */
    public void setUserTypes(String userTypes) {
        this.userTypes = userTypes;
    }

}
