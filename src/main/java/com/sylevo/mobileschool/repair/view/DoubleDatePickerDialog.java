/*
 * Shows a single DatePicker inside an AlertDialog with positive and negative buttons, and reports
 * the chosen date through OnDateSetListener only when the positive button is pressed. The dialog
 * is the listener for its own button clicks and date changes. It saves and restores the picked
 * year, month and day under its own Bundle keys, so a recreated dialog reopens on the same date.
 * Months stay 0-based throughout, as in Calendar.
 */
package com.sylevo.mobileschool.repair.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;

import com.sylevo.mobileschool.R;

public class DoubleDatePickerDialog extends AlertDialog implements
        DialogInterface.OnClickListener, DatePicker.OnDateChangedListener {
    /**
     * The callback used to indicate the user is done filling in the date.
     */
    public interface OnDateSetListener {

        /**
         * Called upon a date has been set.
         *
         * @param view
         *            The view associated with this listener.
         * @param year
         *            The year that was set.
         * @param monthOfYear
         *            The month that was set (0-11) for compatibility with
         *            {@link java.util.Calendar}.
         * @param dayOfMonth
         *            The day of the month that was set.
         */
        void onDateSet(DatePicker view, int year, int monthOfYear,
                       int dayOfMonth);
    }

    /**
     * Keys under which the picker's date is stored in the saved-state Bundle.
     */
    private static final String YEAR = "start_year";
    private static final String MONTH = "start_month";
    private static final String DAY = "start_day";

    private final DatePicker datePicker;
    /**
     * May be null, in which case confirming sends nothing.
     */
    private final OnDateSetListener callback;


    public DoubleDatePickerDialog(Context context, int theme,
                                  OnDateSetListener callBack, int year, int monthOfYear, int dayOfMonth,
                                  boolean isStart) {
        super(context, theme);
        callback = callBack;

        Context themeContext = getContext();
        setButton(BUTTON_POSITIVE, "确 定", this);
        setButton(BUTTON_NEGATIVE, "取 消", this);
        setIcon(0);
        LayoutInflater inflater = (LayoutInflater) themeContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.date_picker_dialog, null);
        setView(view);

        datePicker = (DatePicker) view.findViewById(R.id.date_picker);
        // Registering the dialog as listener routes every date change into onDateChanged.
        datePicker.init(year, monthOfYear, dayOfMonth, this);

    }


    private void dispatchDateSet() {
        if (callback != null) {
            // Clearing focus first lets a value still being edited in the picker's fields be
            // committed before the getters read it.
            datePicker.clearFocus();
            callback.onDateSet(datePicker, datePicker.getYear(),
                    datePicker.getMonth(), datePicker.getDayOfMonth());
        }
    }

    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case BUTTON_POSITIVE:
                dispatchDateSet();
                break;
            // Cancel sends no callback; the dialog is closed by AlertDialog's own button handling.
            case BUTTON_NEGATIVE:
                break;
        }
    }

    public void onDateChanged(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
        // A change from the picker re-initialises it with the same date and the same listener.
        if (view.getId() == R.id.date_picker) {
            datePicker.init(year, monthOfYear, dayOfMonth, this);
            return;
        }
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Bundle.getInt returns 0 for a missing key.
        int year = savedInstanceState.getInt(YEAR);
        int month = savedInstanceState.getInt(MONTH);
        int day = savedInstanceState.getInt(DAY);
        datePicker.init(year, month, day, this);

    }

    public Bundle onSaveInstanceState() {
        // The date is added to the Bundle the superclass has already built.
        Bundle state = super.onSaveInstanceState();
        state.putInt(YEAR, datePicker.getYear());
        state.putInt(MONTH, datePicker.getMonth());
        state.putInt(DAY, datePicker.getDayOfMonth());
        return state;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

}
