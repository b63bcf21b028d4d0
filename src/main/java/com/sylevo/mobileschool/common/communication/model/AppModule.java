/*
 * Display data for one app. app_icon and app_icon_bg are boxed Integers, so they start null rather
 * than 0; the other fields are text.
 */
package com.sylevo.mobileschool.common.communication.model;

import java.io.Serializable;

public class AppModule implements Serializable {
    public Integer app_icon;
    public Integer app_icon_bg;
    public String app_icon_url;
    public String name;
    public String ids;
    public String colour;
    public String appUrl;
    public String runningMode;
}
