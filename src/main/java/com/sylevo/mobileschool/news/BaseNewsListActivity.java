/*
 * Base screen for a paged, searchable list. onCreate inflates a layout holding a pull-to-refresh
 * recycler and a search box, sets mode to search, attaches the listeners, then calls the
 * subclass's setupContent. Refresh, load-more and every text change first set mode and page and
 * then call the subclass's loadData, which reads mode, page and keyword as shared state. When its
 * request ends, the subclass calls finishLoading so the indicator that belongs to the current mode
 * is stopped.
 */
package com.sylevo.mobileschool.news;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.common.ui.BaseActivityWithDataBinding;
import com.sylevo.mobileschool.databinding.BaseRecyclerviewListActivityBinding;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public abstract class BaseNewsListActivity extends BaseActivityWithDataBinding {

    /**
     * Runs at the end of initView, after the listeners are attached, so binding is already set
     * when the subclass builds its adapter.
     */
    public abstract void setupContent();

    /**
     * These mode values decide which loading indicator finishLoading stops.
     */
    public static int MODE_REFRESH=1;
    public static int MODE_LOAD_MORE=2;
    public static int MODE_SEARCH=3;

    public int mode;

    public  BaseRecyclerviewListActivityBinding binding;

    public String keyword="";
    public int pageSize=10;
    /**
     * Page numbers start at 1. Refresh and search reset the page to 1, and load-more raises it
     * before the request, so the first load-more asks for page 2.
     */
    public int page=1;

    private void initView(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setRefreshProgressStyle(22);
        binding.recyclerView.setLaodingMoreProgressStyle(7);
        binding.recyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
        binding.recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mode=MODE_REFRESH;
                page=1;
                loadData();
            }

            @Override
            public void onLoadMore() {
                mode=MODE_LOAD_MORE;
                page++;
                loadData();
            }
        });

        binding.searchLayout.searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                binding.hideImageView.setVisibility(View.GONE);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                binding.hideImageView.setVisibility(View.GONE);
                // An empty box gives an empty keyword, never null, so loadData can always compare
                // keyword by value.
                keyword= TextUtils.isEmpty(binding.searchLayout.searchEdit.getText())?"":binding.searchLayout.searchEdit.getText().toString();
                mode=MODE_SEARCH;
                page=1;
                // Each keystroke starts a new request while earlier ones may still be running, so
                // loadData must discard answers for old keywords.
                loadData();
            }

            @Override
            public void afterTextChanged(Editable s) {
                binding.hideImageView.setVisibility(View.GONE);
            }
        });

        setupContent();
    }

    /**
     * Any mode other than the three listed stops no indicator.
     */
    public void finishLoading(){
        if(mode==MODE_REFRESH){
            binding.recyclerView.refreshComplete();
        }else if(mode==MODE_LOAD_MORE){
            binding.recyclerView.loadMoreComplete();
        }else if(mode==MODE_SEARCH){
            binding.progressBar.setVisibility(View.GONE);
        }
    }

    public abstract void loadData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding= DataBindingUtil.setContentView(this,R.layout.base_recyclerview_list_activity);
        initTitleBar();
        // Mode is set before initView so the first load shows and then hides the progress bar.
        mode=MODE_SEARCH;
        initView();
    }
}
