/*
 * Pages a row of full-width children horizontally. onMeasure sizes every child to the layout's
 * width and height, and onLayout places them side by side, so page n starts at n times the width.
 * A touch is intercepted once a move passes the touch slop and is more horizontal than vertical.
 * Moves then scroll directly, and release snaps through the Scroller (driven by computeScroll)
 * according to fling velocity or to the nearest page. Each page change is posted to
 * getPageHandler.
 */
package com.sylevo.mobileschool.common.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.sylevo.mobileschool.home.fragment.HomeFragment;

/**
 * Horizontal pager of the home app grid: each child is one page as wide as the layout. A
 * horizontal drag (when touch is enabled) moves between pages; the page shown after each change
 * is sent as the message's what to HomeFragment.scrollHandler.
 */
public class HomeScrollLayout extends ViewGroup {

    /**
     * Fling speed in pixels per second (velocity is computed per 1000 ms) above which a release
     * turns exactly one page, whatever the scroll position.
     */
    private static final int SNAP_VELOCITY = 600;
    private static boolean touchEnabled = true;

    private final Scroller scroller;
    private final int touchSlop;
    private VelocityTracker velocityTracker;
    /**
     * Page the layout rests on or is snapping to. It is set when a snap starts, not when the
     * animation ends.
     */
    private int currentPage = 0;
    private float lastMotionX;
    private float downX;
    private float downY;
    private boolean dragging;

    public HomeScrollLayout(Context context) {
        this(context, null);
    }

    public HomeScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public static void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    /** Whether drags move the pages; subclasses use their own switch. */
    protected boolean isSwipeEnabled() {
        return touchEnabled;
    }

    /** Handler told the page index after a page change; null while nobody listens. */
    protected Handler getPageHandler() {
        return HomeFragment.scrollHandler;
    }

    /** Pages built anew start at the first one, as the fragment tells its page handler. */
    @Override
    public void removeAllViews() {
        super.removeAllViews();
        // Stops a running snap, so animation frames do not overwrite the scroll back to page 0
        // that the next onMeasure applies.
        scroller.forceFinished(true);
        currentPage = 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = getMeasuredHeight();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        // Keeps the current page aligned after a size change; for example, page 2 at width 1080
        // scrolls to 2160.
        scrollTo(currentPage * width, 0);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
                left += child.getMeasuredWidth();
            }
        }
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        if (!isSwipeEnabled()) return false;
        // Lets parents that check their children before scrolling see whether a further page
        // exists. A negative direction means back toward page 0.
        return direction < 0 ? currentPage > 0 : currentPage < getChildCount() - 1;
    }

    private void snapToPage(int page) {
        // Clamps to valid pages. With no children, getChildCount() - 1 is -1, and the max turns it
        // into 0.
        page = Math.max(0, Math.min(page, getChildCount() - 1));
        int dx = page * getWidth() - getScrollX();
        // The duration in milliseconds equals the distance in pixels, so 300 px left to travel
        // take 300 ms.
        scroller.startScroll(getScrollX(), 0, dx, 0, Math.abs(dx));
        boolean changed = page != currentPage;
        currentPage = page;
        invalidate();
        Handler handler = getPageHandler();
        if (changed && handler != null) {
            handler.sendEmptyMessage(page);
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isSwipeEnabled()) return false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastMotionX = ev.getX();
                downY = ev.getY();
                // A touch that lands while a snap is animating is taken at once, so the user can
                // catch the moving page.
                dragging = !scroller.isFinished();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                // Only a move past the slop that is more horizontal than vertical starts a drag,
                // which leaves vertical gestures to children and ancestors.
                if (dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                    lastMotionX = ev.getX();
                    if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isSwipeEnabled()) return false;
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!scroller.isFinished()) scroller.abortAnimation();
                lastMotionX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves left, which scrolls the content toward later
                // pages.
                int deltaX = (int) (lastMotionX - ev.getX());
                lastMotionX = ev.getX();
                int target = Math.max(0, Math.min(getScrollX() + deltaX, (getChildCount() - 1) * getWidth()));
                scrollTo(target, 0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                int velocityX = (int) velocityTracker.getXVelocity();
                // Positive velocity means the finger moved right, so a fast enough fling goes back
                // one page.
                if (velocityX > SNAP_VELOCITY && currentPage > 0) {
                    snapToPage(currentPage - 1);
                } else if (velocityX < -SNAP_VELOCITY && currentPage < getChildCount() - 1) {
                    snapToPage(currentPage + 1);
                } else if (getWidth() > 0) {
                    // Otherwise the layout rounds to the nearest page: at width 1000 and scrollX
                    // 1600, (1600 + 500) / 1000 = 2. A zero width skips snapping.
                    snapToPage((getScrollX() + getWidth() / 2) / getWidth());
                }
                velocityTracker.recycle();
                velocityTracker = null;
                dragging = false;
                break;
        }
        return true;
    }
}
