/*
 * Three public text fields for an app's icon, id and name, with no logic.
 */
package com.sylevo.mobileschool.common.communication.model;

import java.io.Serializable;

public class AppEditModule implements Serializable {
    public String app_icon;
    public String app_id;
    public String name;
}
