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
 * Dialog picking a date and a time together, starting at the initial date. OK reports the choice
 * to the listener; cancelling or dismissing reports a cancel.
 */
public class SlideDateTimePicker {

    private final FragmentManager fragmentManager;
    private final SlideDateTimeListener listener;
    private final Date initialDate;
    private final boolean is24HourTime;

    private SlideDateTimePicker(Builder builder) {
        this.fragmentManager = builder.fragmentManager;
        this.listener = builder.listener;
        this.initialDate = builder.initialDate == null ? new Date() : builder.initialDate;
        this.is24HourTime = builder.is24HourTime;
    }

    public void show() {
        PickerDialogFragment fragment = new PickerDialogFragment();
        fragment.picker = this;
        fragment.show(fragmentManager, "slideDateTimePicker");
    }

    public static class PickerDialogFragment extends DialogFragment {
        private SlideDateTimePicker picker;
        private boolean reported;

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            if (picker == null) {
                // recreated by the system without its picker: nothing to report to
                setShowsDialog(false);
                dismissAllowingStateLoss();
                return super.onCreateDialog(savedInstanceState);
            }
            final Calendar calendar = Calendar.getInstance();
            calendar.setTime(picker.initialDate);
            LinearLayout layout = new LinearLayout(getActivity());
            layout.setOrientation(LinearLayout.VERTICAL);
            final DatePicker datePicker = new DatePicker(getActivity());
            datePicker.setCalendarViewShown(false);
            datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH), null);
            final TimePicker timePicker = new TimePicker(getActivity());
            timePicker.setIs24HourView(picker.is24HourTime);
            timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
            timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
            layout.addView(datePicker);
            layout.addView(timePicker);
            return new AlertDialog.Builder(getActivity())
                    .setView(layout)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Calendar chosen = Calendar.getInstance();
                            chosen.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                                    timePicker.getCurrentHour(), timePicker.getCurrentMinute(), 0);
                            chosen.set(Calendar.MILLISECOND, 0);
                            reported = true;
                            if (picker.listener != null) picker.listener.onDateTimeSet(chosen.getTime());
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, null)
                    .create();
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            super.onDismiss(dialog);
            if (!reported && picker != null && picker.listener != null) {
                reported = true;
                picker.listener.onDateTimeCancel();
            }
        }
    }

    public static class Builder {
        private final FragmentManager fragmentManager;
        private SlideDateTimeListener listener;
        private Date initialDate;
        private boolean is24HourTime;

        public Builder(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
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
            return new SlideDateTimePicker(this);
        }
    }
}
