/*
 * Holds one process-wide AppListResponse in a mutable static field.
 */
package com.sylevo.mobileschool.util;

import com.sylevo.mobileschool.common.communication.model.AppListResponse;

public class CommonConstant {
    public static AppListResponse appList;
}
