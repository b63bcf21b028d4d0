/*
 * Hosts three swipeable tabs over a ViewPager: lost items, found items and the user's own posts.
 * An underline follows the swipe and the current tab label is highlighted. onCreate binds the
 * layout, sizes the underline to one third of the screen, creates the three fragments in tab order
 * and then attaches listeners. Tapping a label moves the pager to its page, and selecting a page
 * recolors and scales the labels.
 */
package com.sylevo.mobileschool.lost;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.sylevo.mobileschool.databinding.LostFoundActivityBinding;
import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.common.ui.BaseActivityWithDataBinding;
import com.nineoldandroids.view.ViewPropertyAnimator;

import java.util.ArrayList;

public class LostAndFoundActivity extends BaseActivityWithDataBinding implements View
        .OnClickListener {

    private LostFoundActivityBinding binding;
    private ArrayList<Fragment> fragments;
    /**
     * Tab width in pixels, one third of the display width. It is set in initView and used for the
     * underline offset.
     */
    private int tabWidth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.lost_found_activity);
        initTitleBar();
        initView();
        // initView runs first so tabWidth is known before the scroll listener can use it.
        setupPager();
        bindListeners();
    }

    private void bindListeners() {
        // 下划线滑动的监听器
        binding.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, final float v, int i1) {
                // i is the left page and i1 its pixel offset. Each page spans the screen and each
                // tab a third of it, so dividing by 3 maps the drag onto the tab strip. With a
                // 1080 px screen, tabWidth is 360; page 1 dragged 540 px gives 360 + 180 = 540.
                float toX = i * tabWidth + (i1 / 3);
                ViewPropertyAnimator.animate(binding.lineView).translationX(toX).setDuration(0);
            }

            @Override
            public void onPageSelected(int i) {
                // Runs for swipes and also for label taps, because setCurrentItem reports the new
                // page here when the page changes.
                highlightTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        // 三个标签的监听器。
        binding.lostPropertyTextView.setOnClickListener(this);
        binding.foundTextView.setOnClickListener(this);
        binding.myReleasedTextView.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.lost_property_tv:
                // Page indexes follow the order the fragments are added in setupPager: 0 lost, 1
                // found, 2 own posts.
                binding.viewPager.setCurrentItem(0);
                break;
            case R.id.found_tv:
                binding.viewPager.setCurrentItem(1);
                break;
            case R.id.my_released_tv:
                binding.viewPager.setCurrentItem(2);
                break;
        }
    }

    // 当用户滑动or点击其中一个tab的时候调用。
    private void highlightTab(int i) {
        // The selected label turns blue and grows to 1.2 times its size over 200 ms, while the
        // other two turn gray and return to normal size. Any index other than 0 or 1 is treated as
        // the third tab.
        if (i == 0) {
            binding.lostPropertyTextView.setTextColor(getResources().getColor(R.color
                    .bottom_bar_blue_text_color));
            binding.foundTextView.setTextColor(getResources().getColor(R.color
                    .main_text_gray_color));
            binding.myReleasedTextView.setTextColor(getResources().getColor(R.color
                    .main_text_gray_color));

            ViewPropertyAnimator.animate(binding.lostPropertyTextView).scaleX(1.2f).setDuration
                    (200);
            ViewPropertyAnimator.animate(binding.lostPropertyTextView).scaleY(1.2f).setDuration
                    (200);

            ViewPropertyAnimator.animate(binding.foundTextView).scaleX(1f).setDuration(200);
            ViewPropertyAnimator.animate(binding.foundTextView).scaleY(1f).setDuration(200);

            ViewPropertyAnimator.animate(binding.myReleasedTextView).scaleX(1f).setDuration(200);
            ViewPropertyAnimator.animate(binding.myReleasedTextView).scaleY(1f).setDuration(200);

        } else if (i == 1) {
            binding.lostPropertyTextView.setTextColor(getResources().getColor(R.color
                    .main_text_gray_color));
            binding.foundTextView.setTextColor(getResources().getColor(R.color
                    .bottom_bar_blue_text_color));

            binding.myReleasedTextView.setTextColor(getResources().getColor(R.color
                    .main_text_gray_color));

            ViewPropertyAnimator.animate(binding.foundTextView).scaleX(1.2f).setDuration(200);
            ViewPropertyAnimator.animate(binding.foundTextView).scaleY(1.2f).setDuration(200);

            ViewPropertyAnimator.animate(binding.lostPropertyTextView).scaleX(1f).setDuration(200);
            ViewPropertyAnimator.animate(binding.lostPropertyTextView).scaleY(1f).setDuration(200);

            ViewPropertyAnimator.animate(binding.myReleasedTextView).scaleX(1f).setDuration(200);
            ViewPropertyAnimator.animate(binding.myReleasedTextView).scaleY(1f).setDuration(200);


        } else {
            binding.lostPropertyTextView.setTextColor(getResources().getColor(R.color
                    .main_text_gray_color));
            binding.foundTextView.setTextColor(getResources().getColor(R.color
                    .main_text_gray_color));
            binding.myReleasedTextView.setTextColor(getResources().getColor(R.color
                    .bottom_bar_blue_text_color));

            ViewPropertyAnimator.animate(binding.myReleasedTextView).scaleX(1.2f).setDuration(200);
            ViewPropertyAnimator.animate(binding.myReleasedTextView).scaleY(1.2f).setDuration(200);

            ViewPropertyAnimator.animate(binding.lostPropertyTextView).scaleX(1f).setDuration(200);
            ViewPropertyAnimator.animate(binding.lostPropertyTextView).scaleY(1f).setDuration(200);

            ViewPropertyAnimator.animate(binding.foundTextView).scaleX(1f).setDuration(200);
            ViewPropertyAnimator.animate(binding.foundTextView).scaleY(1f).setDuration(200);
        }
    }

    private void initView() {
        title_tv.setText(R.string.lost_property);
        // 刚开始加载，选中遗失物品
        ViewPropertyAnimator.animate(binding.lostPropertyTextView).scaleX(1.2f).setDuration(0);
        ViewPropertyAnimator.animate(binding.lostPropertyTextView).scaleY(1.2f).setDuration(0);
        // 每个标签占屏幕宽度的1/3
        tabWidth = getWindowManager().getDefaultDisplay().getWidth() / 3;
        binding.lineView.getLayoutParams().width = tabWidth;
        // Needed for the changed underline width to take effect.
        binding.lineView.requestLayout();
    }

    private void setupPager() {
        fragments = new ArrayList<>();
        // Fragments are created once, and the adapter returns these same instances; the list order
        // defines the tab order.
        fragments.add(new LostFragment());
        fragments.add(new FoundFragment());
        fragments.add(new MyReleasedFragment());

        FragmentStatePagerAdapter adapter = new FragmentStatePagerAdapter
                (getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return fragments.get(i);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        };
        binding.viewPager.setAdapter(adapter);
    }
}
