/*
 * Shows a dialog fragment with a DatePicker above a TimePicker and reports the chosen moment to a
 * SlideDateTimeListener. A Builder collects the fragment manager, listener, initial date and
 * 12/24-hour mode, and build copies them into a picker. show copies them into a new
 * PickerDialogFragment and displays it under the tag "slideDateTimePicker". OK reports the picked
 * time with seconds and milliseconds set to zero. Cancelling reports onDateTimeCancel.
 */
package com.sylevo.mobileschool.common.DateTimePicker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Date;

/**
 * Picks a date and a time in one dialog (a date picker above a time picker) and hands the result
 * to a SlideDateTimeListener. Built through Builder.
 */
public class SlideDateTimePicker {
    private static final String TAG = "slideDateTimePicker";
    private FragmentManager fragmentManager;
    private SlideDateTimeListener listener;
    private Date initialDate;
    private boolean is24HourTime;

    /**
     * A picker made with this constructor alone has no listener, so show throws. Only the Builder
     * sets one.
     */
    public SlideDateTimePicker(FragmentManager fm) {
        this.fragmentManager = fm;
    }

    public void show() {
        // The listener is required up front, so a picker without one fails when show is called,
        // not when OK is pressed.
        if (listener == null) {
            throw new NullPointerException("Attempting to bind null listener to SlideDateTimePicker");
        }
        PickerDialogFragment fragment = new PickerDialogFragment();
        fragment.listener = listener;
        // A null initial date means the current time at the moment show is called.
        fragment.initialDate = initialDate == null ? new Date() : initialDate;
        fragment.is24HourTime = is24HourTime;
        fragment.show(fragmentManager, TAG);
    }

    /**
     * Collects settings in any order. build accepts a missing listener, and the check happens
     * later in show.
     */
    public static class Builder {
        private FragmentManager fm;
        private SlideDateTimeListener listener;
        private Date initialDate;
        private boolean is24HourTime;

        public Builder(FragmentManager fm) {
            this.fm = fm;
        }

        public Builder setListener(SlideDateTimeListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setInitialDate(Date initialDate) {
            this.initialDate = initialDate;
            return this;
        }

        public Builder setIs24HourTime(boolean is24HourTime) {
            this.is24HourTime = is24HourTime;
            return this;
        }

        public SlideDateTimePicker build() {
            SlideDateTimePicker picker = new SlideDateTimePicker(fm);
            picker.listener = listener;
            picker.initialDate = initialDate;
            picker.is24HourTime = is24HourTime;
            return picker;
        }
    }

    public static class PickerDialogFragment extends DialogFragment {
        private SlideDateTimeListener listener;
        /**
         * Defaults to the fragment's creation time when show has not set a date.
         */
        private Date initialDate = new Date();
        private boolean is24HourTime;

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Both pickers start from the fields of initialDate in the device's default time zone.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(initialDate);
            LinearLayout layout = new LinearLayout(getActivity());
            layout.setOrientation(LinearLayout.VERTICAL);
            final DatePicker datePicker = new DatePicker(getActivity());
            // Months are 0-based in both Calendar and DatePicker, so the value passes through
            // unchanged.
            datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH), null);
            final TimePicker timePicker = new TimePicker(getActivity());
            // The 24-hour flag only changes how the hour is displayed. The hour is still set as 0
            // to 23.
            timePicker.setIs24HourView(is24HourTime);
            timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
            timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
            layout.addView(datePicker);
            layout.addView(timePicker);
            return new AlertDialog.Builder(getActivity())
                    .setView(layout)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Calendar picked = Calendar.getInstance();
                            // Example: a picked 14:30 becomes 14:30:00.000 on the chosen day.
                            // Seconds are set to 0 here.
                            picked.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                                    timePicker.getCurrentHour(), timePicker.getCurrentMinute(), 0);
                            // set with date and time fields keeps the current milliseconds from
                            // getInstance, so they are cleared separately.
                            picked.set(Calendar.MILLISECOND, 0);
                            if (listener != null) {
                                listener.onDateTimeSet(picked.getTime());
                            }
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The Cancel button reports a cancel here.
                            if (listener != null) {
                                listener.onDateTimeCancel();
                            }
                        }
                    })
                    .create();
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            // Back, or any other cancel of the dialog, also reports onDateTimeCancel to the
            // listener.
            super.onCancel(dialog);
            if (listener != null) {
                listener.onDateTimeCancel();
            }
        }
    }
}
