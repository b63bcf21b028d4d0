/*
 * Callback of SlideDateTimePicker. onDateTimeSet must be supplied, while onDateTimeCancel does
 * nothing unless it is overridden.
 */
package com.sylevo.mobileschool.common.DateTimePicker;

import java.util.Date;

/**
 * Receives the outcome of a SlideDateTimePicker: the picked date and time, or a cancel.
 */
public abstract class SlideDateTimeListener {

    public abstract void onDateTimeSet(Date date);

    public void onDateTimeCancel() {
    }
}
