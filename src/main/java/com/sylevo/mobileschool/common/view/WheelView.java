/*
 * Single-column picker built on a ScrollView that holds one vertical LinearLayout of fixed-height
 * text rows, padded with offset blank rows at each end. As the content scrolls, the row nearest
 * the middle is recoloured. When a touch ends, a posted runnable polls the scroll position every
 * 50 ms until it stops, then snaps to the nearest row and reports its index and text. The
 * background drawable draws two lines around the middle row.
 */
package com.sylevo.mobileschool.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel picker: shows its items in rows, offset blank rows above and below, and snaps
 * the row that stops between the two lines as the selection, reported to the listener.
 */
public class WheelView extends ScrollView {

    private static final int SELECTED_COLOR = Color.parseColor("#0288ce");
    private static final int NORMAL_COLOR = Color.parseColor("#bbbbbb");

    private final LinearLayout container;
    private final List<String> items = new ArrayList<>();
    /**
     * Number of blank rows above and below the items. It must be set before setItems, which builds
     * the padding, and it also fixes the view height at 2 × offset + 1 rows.
     */
    private int offset = 1;
    private int itemHeight;
    private int selectedIndex;
    private OnWheelViewListener onWheelViewListener;

    private final Runnable scrollEndCheck = new Runnable() {
        // Scroll position seen at the previous poll, or -1 when idle, so the first poll never
        // matches and always waits one more round.
        private int lastY = -1;

        @Override
        public void run() {
            int y = getScrollY();
            // Any movement since the last check means a fling is still running, so the check
            // repeats 50 ms later.
            if (y != lastY) {
                lastY = y;
                postDelayed(this, 50);
                return;
            }
            lastY = -1;
            // Nearest item: with 120 px rows, scrollY 190 gives 1.58, which rounds to item 2.
            // snapTo clamps the index.
            snapTo(Math.round((float) y / itemHeight));
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        addView(container);
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                getResources().getDisplayMetrics());
        setBackgroundDrawable(new SelectionLines());
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setItems(List<String> list) {
        items.clear();
        items.addAll(list);
        container.removeAllViews();
        // Because of the leading blank rows, item i sits in the middle row exactly when scrollY is
        // i × itemHeight.
        for (int i = 0; i < offset; i++) container.addView(createRow(""));
        for (String item : items) container.addView(createRow(item));
        for (int i = 0; i < offset; i++) container.addView(createRow(""));
        setSelection(0);
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        this.onWheelViewListener = listener;
    }

    private TextView createRow(String text) {
        TextView tv = new TextView(getContext());
        tv.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, itemHeight));
        tv.setSingleLine(true);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tv.setGravity(Gravity.CENTER);
        tv.setText(text);
        return tv;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // exactly offset rows above and below the selected one are visible
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(itemHeight * (offset * 2 + 1), MeasureSpec.EXACTLY));
    }

    private void setSelection(int index) {
        selectedIndex = index;
        // The child index is shifted by offset because the blank rows come first; for example,
        // with offset 1, item 0 colours child 1.
        for (int i = 0; i < container.getChildCount(); i++) {
            ((TextView) container.getChildAt(i)).setTextColor(i == index + offset ? SELECTED_COLOR : NORMAL_COLOR);
        }
    }

    private void snapTo(int index) {
        if (items.isEmpty()) return;
        index = Math.max(0, Math.min(items.size() - 1, index));
        // Scrolls the item into the middle row. The listener is told at once, before the animation
        // finishes.
        smoothScrollTo(0, index * itemHeight);
        setSelection(index);
        if (onWheelViewListener != null) {
            onWheelViewListener.onWheelSelected(index, items.get(index));
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        int index = Math.round((float) t / itemHeight);
        // Only recolours the passing row; the listener hears about a selection from snapTo alone.
        if (index >= 0 && index < items.size() && index != selectedIndex) setSelection(index);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            // Drops any pending check, so repeated releases never run two polling loops at once.
            removeCallbacks(scrollEndCheck);
            postDelayed(scrollEndCheck, 50);
        }
        return super.onTouchEvent(ev);
    }

    /** Two lines framing the selected row. */
    private class SelectionLines extends Drawable {
        private final Paint paint = new Paint();

        SelectionLines() {
            paint.setColor(SELECTED_COLOR);
            paint.setStrokeWidth(2);
        }

        @Override
        public void draw(Canvas canvas) {
            int width = getWidth();
            // Draws lines at the top and bottom of the middle row across the central two thirds of
            // the width. The background is drawn at the visible area, so the lines stay fixed
            // while the rows scroll.
            canvas.drawLine(width / 6f, itemHeight * offset, width * 5 / 6f, itemHeight * offset, paint);
            canvas.drawLine(width / 6f, itemHeight * (offset + 1), width * 5 / 6f, itemHeight * (offset + 1), paint);
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }

    public interface OnWheelViewListener {
        void onWheelSelected(int selectedIndex, String item);
    }
}
