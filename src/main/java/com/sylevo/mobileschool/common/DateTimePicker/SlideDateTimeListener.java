package com.sylevo.mobileschool.common.DateTimePicker;

import java.util.Date;

/**
 * Told the outcome of a SlideDateTimePicker: the chosen date and time, or a cancel.
 */
public interface SlideDateTimeListener {

    void onDateTimeSet(Date date);

    void onDateTimeCancel();
}
