/*
 * Shows a horizontally paged list of remote images under a row of dots, with a task that turns the
 * page by itself. setImages fills imageUrls, gives the ViewPager a new adapter that reads that
 * list, builds one dot per URL and starts the timer; after that, every page change calls
 * updateIndicator. The autoPlay runnable posts itself again every DELAY_MS. setImages,
 * dispatchTouchEvent and onDetachedFromWindow stop or restart it, and each removes it before
 * posting, so at most one copy is ever waiting.
 */
package com.sylevo.mobileschool.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Carousel of pictures loaded from URLs. It turns to the next picture every few seconds (not
 * while touched) and shows one dot per picture with the current one highlighted. A tap reports
 * the picture's position counted from 1.
 */
public class Banner extends FrameLayout {

    /** setBannerStyle: no indicator; any other style shows the dot indicator. */
    private static final int NOT_INDICATOR = 0;
    /** setIndicatorGravity values: dots at the left or right; other values centre them. */
    private static final int LEFT = 5;
    private static final int RIGHT = 7;

    private static final long DELAY_MS = 3000;

    private final ViewPager viewPager;
    private final LinearLayout indicator;
    /**
     * Shared with ImagePagerAdapter, which reads it live for both the page count and the URLs, so
     * it is replaced only in setImages, together with a new adapter.
     */
    private final List<String> imageUrls = new ArrayList<>();
    private OnBannerClickListener onBannerClickListener;

    /**
     * Wraps around: with 3 images on page 2, (2 + 1) % 3 gives page 0. With one image or none the
     * page stays put, but the task still posts itself again.
     */
    private final Runnable autoPlay = new Runnable() {
        @Override
        public void run() {
            if (imageUrls.size() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % imageUrls.size());
            }
            postDelayed(this, DELAY_MS);
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        // Added before the indicator, so FrameLayout draws the dots on top of the pages.
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        int padding = dp(8);
        indicator.setPadding(padding, padding, padding, padding);
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        // Keeps the dot highlight in step with the page, whether the user swiped or autoPlay
        // turned it.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }
        });
    }

    public void setBannerStyle(int style) {
        indicator.setVisibility(style == NOT_INDICATOR ? View.GONE : View.VISIBLE);
    }

    public void setIndicatorGravity(int gravity) {
        int horizontal = gravity == LEFT ? Gravity.LEFT : gravity == RIGHT ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL;
        // The cast holds because the constructor added the indicator with FrameLayout
        // LayoutParams; only the horizontal part changes, and the dots always stay at the bottom.
        LayoutParams lp = (LayoutParams) indicator.getLayoutParams();
        lp.gravity = Gravity.BOTTOM | horizontal;
        indicator.setLayoutParams(lp);
    }

    public void setImages(List<String> urls) {
        imageUrls.clear();
        // Copies the caller's list, so later changes to it are not seen; a null list throws
        // NullPointerException from addAll.
        imageUrls.addAll(urls);
        viewPager.setAdapter(new ImagePagerAdapter());
        indicator.removeAllViews();
        // Dot i stands for page i, which updateIndicator relies on when it compares a child index
        // with the page position.
        for (int i = 0; i < imageUrls.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(7), dp(7));
            lp.leftMargin = lp.rightMargin = dp(3);
            indicator.addView(dot, lp);
        }
        updateIndicator(0);
        // Removing first keeps a single pending autoPlay, so repeated setImages calls restart the
        // interval instead of stacking timers. An empty list still starts the timer.
        removeCallbacks(autoPlay);
        postDelayed(autoPlay, DELAY_MS);
    }

    public void setOnBannerClickListener(OnBannerClickListener listener) {
        onBannerClickListener = listener;
    }

    private void updateIndicator(int current) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            // A new oval is made for every dot on every call; the current page's dot is white and
            // the rest get the other colour. An index past the last dot highlights nothing.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == current ? Color.WHITE : Color.parseColor("#80ffffff"));
            indicator.getChildAt(i).setBackgroundDrawable(dot);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        // Pauses auto-advance for the length of a touch; up or cancel restarts a full DELAY_MS
        // wait. The event is always passed on, so swipes and clicks still work.
        if (action == MotionEvent.ACTION_DOWN) {
            removeCallbacks(autoPlay);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            removeCallbacks(autoPlay);
            postDelayed(autoPlay, DELAY_MS);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the task that keeps posting itself once the view leaves the window.
        removeCallbacks(autoPlay);
        super.onDetachedFromWindow();
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: 7 dp at density 1.5 gives 10.5 + 0.5, so 11 px.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class ImagePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return imageUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(getContext().getApplicationContext()).load(imageUrls.get(position)).into(imageView);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onBannerClickListener != null) {
                        // The listener is read at click time, so one set after the pages are built
                        // still applies; the position counts from 1, so the third image reports 3.
                        onBannerClickListener.onBannerClick(v, position + 1);
                    }
                }
            });
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    public interface OnBannerClickListener {
        void onBannerClick(View view, int position);
    }
}
