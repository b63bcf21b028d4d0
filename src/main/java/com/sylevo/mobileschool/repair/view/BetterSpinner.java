/*
 * Turns an AutoCompleteTextView into a read-only drop-down picker: gaining focus hides the
 * keyboard, removes typing and filters on empty text, and a quick tap opens or closes the list.
 * The isPopup flag records whether the list is taken to be open; it is reset by dismissDropDown,
 * item clicks, focus changes and setOnDismissListener, and onTouchEvent reads it to choose between
 * showing and dismissing. Each constructor registers the view as its own item-click listener so
 * that picking an item clears the flag.
 */
package com.sylevo.mobileschool.repair.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;

import com.sylevo.mobileschool.R;

import java.util.Calendar;

public class BetterSpinner extends AutoCompleteTextView implements AdapterView.OnItemClickListener, ActionMode.Callback {

    /**
     * Toggle state read by onTouchEvent: true makes the next short tap dismiss the list, false
     * makes it show the list.
     */
    private boolean isPopup = false;
    private int focusCount = 0;

    public BetterSpinner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        setOnItemClickListener(this);

    }

    public BetterSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnItemClickListener(this);
    }

    public BetterSpinner(Context context) {
        super(context);
        setOnItemClickListener(this);
    }

    @Override
    public void dismissDropDown() {
        super.dismissDropDown();
        isPopup = false;
    }

    @Override
    public boolean enoughToFilter() {
        // Always true, so filtering and the list run whatever the text length, including empty
        // text.
        return true;
    }

    @Override
    public boolean hasFocus() {
        // Besides logging, each call increments focusCount.
        Log.d("BetterSpinner","hasFocus--"+super.hasFocus()+"----"+focusCount++);

        return super.hasFocus() ;
    }

    @Override
    public boolean hasFocusable() {
        Log.d("BetterSpinner","hasFocusable--");
        return super.hasFocusable();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        Log.d("BetterSpinner","BetterSpinner--focused--"+focused);
        if (focused){
            isPopup = false;
            Log.d("BetterSpinner","BetterSpinner--focused--true");
            // Filtering on the empty string, which enoughToFilter accepts, lets the adapter offer
            // all of its items.
            performFiltering("", 0);
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
            // With no key listener the text can no longer be edited from the keyboard.
            setKeyListener(null);
            dismissDropDown();
        }else {
            // On losing focus the flag is set to true, as if the list were open.
            isPopup = true;
            Log.d("BetterSpinner","BetterSpinner--focused--false");
        }

    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return false;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // Returning false here stops any action mode this callback is asked to create.
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {

    }

    private long lastTouchTime;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Key events are reported as not handled and are not passed to the superclass, so the text
        // view itself does not react to them.
        return false;
    }
    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {

        return false;
    }


    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {

        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Log.d("BetterSpinner","BetterSpinner--onItemClick--"+position);
        isPopup = false;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Log.d("BetterSpinner","BetterSpinner--ACTION_DOWN--");
                // The press time is kept so that ACTION_UP can tell a tap from a longer press.
                lastTouchTime = Calendar.getInstance().getTimeInMillis();
                break;
            case MotionEvent.ACTION_UP:
                Log.d("BetterSpinner","BetterSpinner--ACTION_UP--");
                // Only a press shorter than 200 ms toggles the list; e.g. 150 ms with isPopup
                // false shows it and sets the flag, while a 500 ms press changes nothing here.
                if ((Calendar.getInstance().getTimeInMillis() - lastTouchTime) < 200){
                    if (isPopup){
                        dismissDropDown();
                        Log.d("BetterSpinner","BetterSpinner-- isPopup = false--");
                        isPopup = false;
                    }else {
                        showDropDown();
                        Log.d("BetterSpinner","BetterSpinner-- isPopup = true--");
                        isPopup = true;
                    }

                }
                break;
        }

        // The event still goes to the superclass in every case.
        return super.onTouchEvent(event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {

        super.onWindowFocusChanged(hasWindowFocus);
    }

    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        // Whatever right drawable the caller passes is replaced by the expand icon when that icon
        // loads.
        Drawable expandIcon = ContextCompat.getDrawable(getContext(), R.mipmap.ic_expand_more_black_18dp);
        if(expandIcon != null){
            // mutate keeps the alpha of 128, about half of 255, off other users of the same
            // drawable resource.
            expandIcon.mutate().setAlpha(128);
            right = expandIcon;
        }
        super.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
    }

    public void setIsPopup(boolean isPopup) {
        this.isPopup = isPopup;
    }

    @Override
    public void setOnDismissListener(OnDismissListener dismissListener) {
        super.setOnDismissListener(dismissListener);
        Log.d("BetterSpinner","setOnDismissListener----");
        // Installing a dismiss listener also resets the flag to closed.
        isPopup = false;
    }
}
