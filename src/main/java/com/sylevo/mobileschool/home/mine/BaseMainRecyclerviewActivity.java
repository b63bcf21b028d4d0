/*
 * Abstract base for a screen that shows a pull-to-refresh, load-more list under a title bar tinted
 * from Constant.titleBarColor. onCreate inflates the layout into binding, colors the title bar,
 * sets loadState to first load and calls initView, which wires the list's loading listener and
 * then the subclass's initAdapter. Subclasses supply initAdapter and loadData. loadData reads
 * loadState, pageOffset and pageSize, and stopLoading hides whichever spinner matches loadState.
 */
package com.sylevo.mobileschool.home.mine;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.common.ui.BaseActivityWithDataBinding;
import com.sylevo.mobileschool.databinding.BaseMainRecyclerviewActivityBinding;
import com.sylevo.mobileschool.util.Constant;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public abstract class BaseMainRecyclerviewActivity extends BaseActivityWithDataBinding {
    public static int STATE_REFRESH = 1;
    public static int STATE_LOAD_MORE = 2;
    public static int STATE_FIRST_LOAD = 3;
    /**
     * Holds one of the three STATE_ values; stopLoading and the subclasses' loadData branch on it.
     */
    public int loadState;
    /**
     * pageSize grows together with pageOffset. From 0 and 20, one load-more gives offset 20 and
     * size 40, and a second gives 40 and 60. A refresh resets both to 0 and 20.
     */
    public int pageSize = 20;
    public int pageOffset = 0;
    public BaseMainRecyclerviewActivityBinding binding;


    public String keyword = "";

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        binding.recyclerView.setRefreshProgressStyle(22);
        binding.recyclerView.setLaodingMoreProgressStyle(7);
        binding.recyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
        binding.recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            // pull to refresh: start again from the first page
            @Override
            public void onRefresh() {
                loadState = STATE_REFRESH;
                pageOffset = 0;
                pageSize = 20;
                loadData();
            }

            // load more: move on to the next page
            @Override
            public void onLoadMore() {
                loadState = STATE_LOAD_MORE;
                pageOffset += 20;
                pageSize += 20;
                loadData();
            }
        });
        // Runs last, so the list already has its layout manager and loading listener when the
        // subclass attaches its adapter.
        initAdapter();
    }

    /**
     * A refresh ends the pull header, a load-more ends the footer, and a first load hides the
     * full-screen progress bar. Any other loadState value does nothing.
     */
    public void stopLoading() {
        if (loadState == STATE_REFRESH) {
            binding.recyclerView.refreshComplete();
        } else if (loadState == STATE_LOAD_MORE) {
            binding.recyclerView.loadMoreComplete();
        } else if (loadState == STATE_FIRST_LOAD) {
            binding.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every subclass gets this family_activity layout from super.onCreate. A subclass that
        // sets its own content view afterwards leaves binding pointing at views no longer on
        // screen.
        binding = DataBindingUtil.setContentView(this, R.layout.family_activity);
        if (Constant.titleBarColor == null || TextUtils.isEmpty(Constant.titleBarColor)) {
            binding.titleBar.rootLayout.setBackgroundColor(getResources().getColor(R.color.title_bar_bg_color));
        } else {
            // Color.parseColor throws IllegalArgumentException if the stored string is not a valid
            // color.
            binding.titleBar.rootLayout.setBackgroundColor(Color.parseColor(Constant.titleBarColor));
            // any title bar color other than the light default gets white text and icons
            if (!Constant.titleBarColor.equals("#F8F8F8") && !Constant.titleBarColor.equals("#f8f8f8")) {
                binding.titleBar.titleTextView.setTextColor(getResources().getColor(R.color.bg_white));
                binding.titleBar.backButton.setImageDrawable(getResources().getDrawable(R.mipmap.return_white));
                binding.titleBar.rightButton.setImageDrawable(getResources().getDrawable(R.mipmap.search_btn));
            }
        }
        initTitleBar();
        // Set before initView because a subclass's initAdapter may call loadData straight away,
        // and loadData reads this state.
        loadState = STATE_FIRST_LOAD;

        initView();
    }

    public abstract void initAdapter();

    public abstract void loadData();
}
