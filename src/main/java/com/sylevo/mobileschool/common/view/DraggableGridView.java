/*
 * Lets the user reorder grid cells by long-press and drag. The long-click listener switches the
 * adapter to edit mode and captures the pressed cell as a bitmap. From then on, a non-null
 * dragImage marks a drag: interception claims every event, ACTION_MOVE asks the adapter to move
 * the item to the cell under the finger, and dispatchDraw paints the bitmap at the finger on top
 * of the children. Release or cancel ends the drag and shows the hidden slot again.
 */
package com.sylevo.mobileschool.common.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.sylevo.mobileschool.home.home.adapter.DragGridViewAppAdapter;

/**
 * Grid of the app editing screen. A long press puts the adapter in edit mode (delete icons shown)
 * and lifts the pressed cell: a copy follows the finger while the cell's slot stays blank, and
 * the item moves to each slot the finger enters. Releasing drops it there.
 */
public class DraggableGridView extends GridView {

    private ImageView dragImage;
    /**
     * Adapter index that the dragged item currently occupies. It is updated after each move, so
     * the next moveItem starts from the new slot.
     */
    private int dragPosition = AdapterView.INVALID_POSITION;
    private int touchOffsetX;
    private int touchOffsetY;
    /**
     * Last touch point in grid coordinates. The long-click callback carries no event, so startDrag
     * relies on the point recorded here at ACTION_DOWN.
     */
    private int lastX;
    private int lastY;

    public DraggableGridView(Context context) {
        super(context);
        init();
    }

    public DraggableGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                DragGridViewAppAdapter adapter = getDragAdapter();
                if (adapter == null) return false;
                adapter.setEditMode(true);
                startDrag(view, position);
                return true;
            }
        });
    }

    private DragGridViewAppAdapter getDragAdapter() {
        return getAdapter() instanceof DragGridViewAppAdapter ? (DragGridViewAppAdapter) getAdapter() : null;
    }

    private void startDrag(View cell, int position) {
        // Math.max(1, …) keeps createBitmap from receiving a zero size for a cell that has not
        // been laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, cell.getWidth()), Math.max(1, cell.getHeight()),
                Bitmap.Config.ARGB_8888);
        cell.draw(new Canvas(bitmap));
        // Offset of the finger inside the cell. For example, a touch at (130, 260) on a cell whose
        // left/top is (100, 200) gives (30, 60), so the copy stays under the same point of the
        // cell instead of jumping its corner to the finger.
        touchOffsetX = lastX - cell.getLeft();
        touchOffsetY = lastY - cell.getTop();
        dragImage = new ImageView(getContext());
        dragImage.setImageBitmap(bitmap);
        dragImage.setAlpha(0.8f);
        dragImage.measure(MeasureSpec.makeMeasureSpec(cell.getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(cell.getHeight(), MeasureSpec.EXACTLY));
        // The image view is never attached to a parent, so it has to be measured and laid out by
        // hand before draw() can paint it.
        dragImage.layout(0, 0, cell.getWidth(), cell.getHeight());
        dragPosition = position;
        getDragAdapter().setHiddenPosition(position);
        invalidate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            lastX = (int) ev.getX();
            lastY = (int) ev.getY();
        }
        return dragImage != null || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        lastX = (int) ev.getX();
        lastY = (int) ev.getY();
        if (dragImage == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                int position = pointToPosition(lastX, lastY);
                // The item moves only when the finger enters a different valid cell, so gaps
                // between cells and small moves within one cell cause no shifting.
                if (position != AdapterView.INVALID_POSITION && position != dragPosition) {
                    getDragAdapter().moveItem(dragPosition, position);
                    dragPosition = position;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragImage = null;
                dragPosition = AdapterView.INVALID_POSITION;
                getDragAdapter().resetHiddenPosition();
                invalidate();
                break;
        }
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (dragImage != null) {
            canvas.save();
            canvas.translate(lastX - touchOffsetX, lastY - touchOffsetY);
            dragImage.draw(canvas);
            canvas.restore();
        }
    }
}
