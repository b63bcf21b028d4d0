/*
 * Hosts four tab pages in a ViewPager that is kept in step with a RadioGroup both ways, and shows
 * a shared title bar only on the message page. A static reference to the live activity lets
 * refreshBadge be called from outside. That method fetches the unread count, writes it into the
 * message tab label and the launcher badge, and stores it in Constant. Fragments call back through
 * FragmentListener so the application page can be rebuilt in place. A launch carrying a push
 * bundle passes that bundle on to NotificationReceiver.
 */
package com.sylevo.mobileschool.home;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.common.communication.ServiceGenerator;
import com.sylevo.mobileschool.common.communication.model.DealResponse;
import com.sylevo.mobileschool.common.ui.BaseActivityWithDataBinding;
import com.sylevo.mobileschool.databinding.MainActivityBinding;
import com.sylevo.mobileschool.home.fragment.ApplicationFragment;
import com.sylevo.mobileschool.home.fragment.FragmentListener;
import com.sylevo.mobileschool.home.fragment.HomeFragment;
import com.sylevo.mobileschool.home.fragment.MessageFragment;
import com.sylevo.mobileschool.home.fragment.MineFragment;
import com.sylevo.mobileschool.pushnotice.NotificationReceiver;
import com.sylevo.mobileschool.util.Constant;

import me.leolin.shortcutbadger.ShortcutBadger;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 主页面：首页、消息、应用、我的四个Tab
 */
public class MainActivity extends BaseActivityWithDataBinding implements FragmentListener {
    /**
     * These are indexes into both tabs and the pager adapter, so their order must match the tabs
     * array and getItem.
     */
    public static final int PAGE_HOME = 0;
    public static final int PAGE_MESSAGE = 1;
    public static final int PAGE_APPLICATION = 2;
    public static final int PAGE_MINE = 3;

    /*当前显示的主页面，推送到达时刷新未读数*/
    private static MainActivity instance;

    private MainActivityBinding binding;
    private RadioButton[] tabs;
    /**
     * The label as first inflated, kept so refreshBadge can rebuild "label(n)" from it each time
     * instead of appending to text that already has a count.
     */
    private CharSequence messageLabel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.main_activity);
        // Lets the static refreshBadge reach this activity; onDestroy clears it.
        instance = this;
        tabs = new RadioButton[]{binding.homeRadioButton, binding.messageRadioButton,
                binding.applicationRadioButton, binding.mineRadioButton};
        messageLabel = binding.messageRadioButton.getText();
        binding.titleBarBinding.backButton.setVisibility(View.GONE);

        // With four tabs this is 3, so every page stays alive and switching tabs never recreates a
        // fragment.
        binding.viewPager.setOffscreenPageLimit(tabs.length - 1);
        binding.viewPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager()));
        binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Checking the button fires onCheckedChanged, which asks the pager for the page it
                // already shows. No further onPageSelected follows, so the sync does not loop.
                tabs[position].setChecked(true);
                showTitle(position);
            }
        });
        binding.tabRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Finds the tab whose id was checked. An id that matches no tab, such as the -1 of
                // a cleared group, leaves the page unchanged.
                for (int i = 0; i < tabs.length; i++) {
                    if (tabs[i].getId() == checkedId) {
                        // false jumps straight to the page without a scroll animation.
                        binding.viewPager.setCurrentItem(i, false);
                    }
                }
            }
        });
        // Checking fires the listener, which moves the pager to page 0. The pager already sits on
        // page 0, so onPageSelected does not run and the title is set explicitly on the next line.
        tabs[PAGE_HOME].setChecked(true);
        showTitle(PAGE_HOME);

        //从推送通知启动时，交给通知处理打开对应页面
        Bundle pushBundle = getIntent().getBundleExtra(Constant.extraBundleKey);
        // The bundle is forwarded only when present, under the same key it arrived with.
        if (pushBundle != null) {
            Intent noticeIntent = new Intent(this, NotificationReceiver.class);
            noticeIntent.putExtra(Constant.extraBundleKey, pushBundle);
            sendBroadcast(noticeIntent);
        }
    }

    /*首页、应用、我的页面有自己的标题栏，消息页使用主标题栏*/
    private void showTitle(int position) {
        // For the message tab this is the current button text, including any "(n)" count
        // refreshBadge has added.
        binding.titleBarBinding.titleText.setText(tabs[position].getText());
        binding.titleBarBinding.rootLayout.setVisibility(position == PAGE_MESSAGE ? View.VISIBLE : View.GONE);
    }

    /**
     * 应用页需要重新加载时（编辑、添加应用后或下拉刷新空列表）重建该页
     */
    @Override
    public void onPositionSelected(int position) {
        // Only the application page is ever rebuilt; other positions are ignored.
        if (position != PAGE_APPLICATION) {
            return;
        }
        // The flag is reset before the rebuild so each request rebuilds once. Detach and attach
        // recreate the fragment's view without a new instance, and commitAllowingStateLoss lets
        // this run even after state was saved.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ApplicationFragment && ((ApplicationFragment) fragment).needReload) {
                ((ApplicationFragment) fragment).needReload = false;
                getSupportFragmentManager().beginTransaction().detach(fragment).attach(fragment)
                        .commitAllowingStateLoss();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshBadge();
    }

    /**
     * 收到推送后、回到主页面时，按服务器上的未读数刷新消息Tab和桌面图标的角标
     */
    public static void refreshBadge() {
        // Captured in a local so the callback works on the activity current at request time,
        // whatever instance becomes later.
        final MainActivity activity = instance;
        if (activity == null) {
            return;
        }
        ServiceGenerator.getPlainService().unReadedCount(Constant.userName).enqueue(new Callback<DealResponse>() {
            @Override
            public void onResponse(Call<DealResponse> call, Response<DealResponse> response) {
                DealResponse body = response.body();
                // Only a body with code "0" counts as success, and a finishing activity is left
                // untouched.
                if (body == null || !"0".equals(body.code) || activity.isFinishing()) {
                    return;
                }
                Constant.unreadCount = body.num;
                // For example, with the label "Messages" and num 3 the button reads "Messages(3)";
                // with num 0 the plain label is restored.
                activity.binding.messageRadioButton.setText(body.num > 0
                        ? activity.messageLabel + "(" + body.num + ")" : activity.messageLabel);
                // Zero or a negative count removes the launcher badge instead of setting it.
                if (body.num > 0) {
                    ShortcutBadger.applyCount(activity, body.num);
                } else {
                    ShortcutBadger.removeCount(activity);
                }
            }

            // A failed request leaves the label, the badge and Constant.unreadCount as they were.
            @Override
            public void onFailure(Call<DealResponse> call, Throwable t) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cleared only if it still points here, so a newer MainActivity created before this one is
        // destroyed keeps its place.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    /**
     * The pager asks getItem only for positions that have no fragment yet. The default branch
     * covers PAGE_HOME.
     */
    private class MainPagerAdapter extends FragmentPagerAdapter {
        MainPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case PAGE_MESSAGE:
                    return new MessageFragment();
                case PAGE_APPLICATION:
                    return new ApplicationFragment();
                case PAGE_MINE:
                    return new MineFragment();
                default:
                    return new HomeFragment();
            }
        }

        @Override
        public int getCount() {
            // Tied to the tabs array so the page count always equals the number of radio buttons.
            return tabs.length;
        }
    }
}
