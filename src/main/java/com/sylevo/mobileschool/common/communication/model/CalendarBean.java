/*
 * Holds one name value; Serializable so it can be written with Java serialization.
 */
package com.sylevo.mobileschool.common.communication.model;

import java.io.Serializable;

public class CalendarBean implements Serializable {
    public String name;
}
