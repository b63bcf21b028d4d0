/*
 * Maps the current weekday from Calendar to one of seven labels. DAY_OF_WEEK runs from 1 (Sunday)
 * to 7, so subtracting one indexes WEEK_DAYS with Sunday first.
 */
package com.sylevo.mobileschool.common.view;

import java.util.Calendar;

/**
 * Today's weekday in the form of the items of R.array.calendar ("周一" to "周日").
 */
public class DateOfWeek {

    private static final String[] WEEK_DAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    public static String getTodayOfWeek() {
        return WEEK_DAYS[Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1];
    }
}
