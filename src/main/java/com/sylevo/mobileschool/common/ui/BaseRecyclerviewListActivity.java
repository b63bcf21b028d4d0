/*
 * List activity base built on an XRecyclerView with pull-to-refresh, load-more and a search box.
 * Each trigger sets loadMode and the paging fields, then calls requestData, which subclasses
 * implement. When their data arrives they call finishLoading, which stops the refresh or load-more
 * indicator, or hides the progress bar, according to loadMode.
 */
package com.sylevo.mobileschool.common.ui;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.databinding.BaseRecyclerviewListActivityBinding;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * 带下拉刷新、加载更多和搜索的列表Activity基类
 */
public abstract class BaseRecyclerviewListActivity extends BaseActivityWithDataBinding {

	public static int MODE_REFRESH = 1;
	public static int MODE_LOAD_MORE = 2;
	public static int MODE_SEARCH = 3;

	public BaseRecyclerviewListActivityBinding binding;

	//加载更多时需要加载的条目
	public int pageLimit = 20;
	//当前查询的起始位置
	public int pageOffset = 0;
	//查询关键词
	public String keyword = "";
	//加载更多时 起始下标增量
	public int pageStep = 10;
	//加载更多时的起始下标
	public int listStart = 0;
	//获取数据加载模式
	public int loadMode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The bound layout must contain the title bar views, since initTitleBar looks them up
		// right after.
		binding = DataBindingUtil.setContentView(this, R.layout.base_recyclerview_list_activity);
		initTitleBar();
		// The first load counts as a search, so finishLoading hides the progress bar for it.
		loadMode = MODE_SEARCH;
		initView();

	}

	private void initView() {
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

		binding.recyclerView.setLayoutManager(layoutManager);
		binding.recyclerView.setRefreshProgressStyle(22);
		binding.recyclerView.setLaodingMoreProgressStyle(7);
		binding.recyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);

		binding.recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
			@Override
			public void onRefresh() {
				loadMode = MODE_REFRESH;
				pageOffset = 0;
				pageLimit = 20;
				listStart = 0;
				pageStep = 10;
				requestData();
			}

			@Override
			public void onLoadMore() {
				loadMode = MODE_LOAD_MORE;

				// Each load-more moves by fixed steps: from a reset state, one call gives
				// listStart 10, pageOffset 20 and pageLimit 40, and a second gives 20, 40 and 60;
				// pageStep is not changed here.
				listStart = listStart + 10;
				pageOffset = pageOffset + 20;
				pageLimit = pageLimit + 20;

				requestData();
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
				// Every keystroke starts a request for the first page.
				keyword = TextUtils.isEmpty(binding.searchLayout.searchEdit.getText()) ? "" : binding.searchLayout.searchEdit.getText().toString();
				//查询第一页数据
				pageOffset = 0;
				// Resets the same paging fields as onRefresh, apart from pageStep.
				pageLimit = 20;
				listStart = 0;
				loadMode = MODE_SEARCH;
				requestData();
			}

			@Override
			public void afterTextChanged(Editable s) {
				binding.hideImageView.setVisibility(View.GONE);
			}
		});
		// Called last, after the layout manager and both listeners are in place.
		initSubclassViews();
	}


	public abstract void initSubclassViews();

	public abstract void requestData();

	/**
	 * 按加载模式结束加载状态
	 */
	public void finishLoading() {
		// A mode value matching none of the three constants leaves every indicator as it is.
		if (loadMode == MODE_REFRESH) {
			binding.recyclerView.refreshComplete();
		}else if(loadMode == MODE_LOAD_MORE){
			binding.recyclerView.loadMoreComplete();
		}else if(loadMode == MODE_SEARCH){
			binding.progressBar.setVisibility(View.GONE);
		}
	}


}
