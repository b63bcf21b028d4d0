/*
 * Shows a pageable list of content categories, each with a checkbox, and returns the ticked one to
 * the caller as an activity result. onCreate styles the title bar, sets loadMode to the first-load
 * mode and builds the list. initView installs the pull-to-refresh and load-more listeners, then
 * calls initAdapter, which creates the adapter and starts a load; onCreate then starts another.
 * loadCategories reads loadMode, offset and pageSize, which the listeners set before each call,
 * and finishLoading uses loadMode to stop the matching indicator. The chosen id and name stay in
 * categoryId and categoryName until the confirm button sends them back.
 */
package com.sylevo.mobileschool.home.schoolscenery;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.common.communication.ServiceGenerator;
import com.sylevo.mobileschool.common.communication.model.CategoryListBean;
import com.sylevo.mobileschool.common.recyclerview.BaseAdapterHelper;
import com.sylevo.mobileschool.common.recyclerview.BaseQuickAdapter;
import com.sylevo.mobileschool.common.recyclerview.QuickAdapter;
import com.sylevo.mobileschool.common.ui.BaseActivityWithDataBinding;
import com.sylevo.mobileschool.databinding.CategoryBinding;
import com.sylevo.mobileschool.util.Constant;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CategoryListActivity extends BaseActivityWithDataBinding {
    /**
     * Load modes kept in loadMode; they decide whether loadCategories clears the list first and
     * which indicator finishLoading stops.
     */
    public static int MODE_REFRESH = 1;
    public static int MODE_LOAD_MORE = 2;
    public static int MODE_FIRST_LOAD = 3;
    private CategoryBinding binding;
    private Context context;
    private QuickAdapter<CategoryListBean.CategoryList> adapter;
    public int loadMode;
    /**
     * Paging values sent with each request; each load-more adds 20 to both.
     */
    public int pageSize = 20;
    public int offset = 0;
    /**
     * Current selection, null until a checkbox is tapped; the confirm button refuses to return
     * while either one is null.
     */
    private String categoryId;
    private String categoryName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.category_list_activity);
        context = this;
        // An unset or empty global color falls back to the default title bar color from resources.
        if (Constant.titleBarColor == null || TextUtils.isEmpty(Constant.titleBarColor)) {
            binding.titlebarLayout.rootLayout.setBackgroundColor(getResources().getColor(R.color.title_bar_bg_color));
        } else {
            binding.titlebarLayout.rootLayout.setBackgroundColor(Color.parseColor(Constant.titleBarColor));
            // The light color #F8F8F8, in either letter case, keeps the layout's own title text
            // and icons; any other custom color gets white text, a white back icon and the search
            // icon.
            if (!Constant.titleBarColor.equals("#F8F8F8") && !Constant.titleBarColor.equals("#f8f8f8")) {
                binding.titlebarLayout.titleTextView.setTextColor(getResources().getColor(R.color.bg_white));
                binding.titlebarLayout.backButton.setImageDrawable(getResources().getDrawable(R.mipmap.return_white));
                binding.titlebarLayout.rightButton.setImageDrawable(getResources().getDrawable(R.mipmap.search_btn));
            }
        }
        initTitleBar();

        // Must be set before initView, because the load started from there checks loadMode to show
        // the progress bar and later to hide it.
        loadMode = MODE_FIRST_LOAD;
        // initView creates the adapter, which loadCategories dereferences, so it has to run before
        // the load below.
        initView();
        loadCategories();
    }

    private void initAdapter() {
        adapter = new QuickAdapter<CategoryListBean.CategoryList>(context, R.layout.contacts_list_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, CategoryListBean.CategoryList item) {
                helper.setText(R.id.name_textView, item.typeName);
                helper.setVisible(R.id.avatar_imageView, false);
                helper.setVisible(R.id.title_textView, false);
                helper.setVisible(R.id.checkBox, true);

                // Only the row whose id matches the stored selection is checked, so redrawing
                // every row after a tap leaves a single box ticked.
                if (item.id.equals(categoryId)) {
                    helper.setChecked(R.id.checkBox, true);
                } else {
                    helper.setChecked(R.id.checkBox, false);
                }
            }

            @Override
            public void onBindViewHolder(final BaseAdapterHelper helper, int position) {
                // Reads the holder's position at click time, so the stored selection follows the
                // row that was actually tapped.
                helper.setOnClickListener(R.id.checkBox,new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The list's refresh header takes adapter position 0.
                        categoryId = adapter.getItem(helper.getAdapterPosition() - 1).id;
                        categoryName = adapter.getItem(helper.getAdapterPosition() - 1).typeName;
                        // Rebinding all rows clears the old tick and sets the new one through
                        // convert.
                        adapter.notifyDataSetChanged();
                    }
                });

                super.onBindViewHolder(helper, position);
            }


        };
        binding.recyclerView.setAdapter(adapter);

        // A tap on the row itself, not on its checkbox, opens the detail screen for that category
        // instead of selecting it.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(CategoryListActivity.this, CategoryDetailActivity.class);
                intent.putExtra("categoryId", adapter.getItem(position).id);
                startActivity(intent);


            }
        });
        // Starts a load as soon as the adapter exists; onCreate starts one more after initView
        // returns.
        loadCategories();
    }

    private void initView() {
        setTitle(R.string.category);
        // back_btn and right_tv come from the base class; both send their clicks to onClick below.
        back_btn.setOnClickListener(this);
        right_tv.setVisibility(View.VISIBLE);
        right_tv.setText(getString(R.string.sure));
        right_tv.setOnClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        //设置下拉刷新样式
        binding.recyclerView.setRefreshProgressStyle(22);
        //设置加载更多样式
        binding.recyclerView.setLaodingMoreProgressStyle(7);
        //设置下拉刷新箭头
        binding.recyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
        binding.recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh sets offset to 0 and the page size back to 20.
                loadMode = MODE_REFRESH;
                offset = 0;
                pageSize = 20;
                loadCategories();
            }

            @Override
            public void onLoadMore() {
                loadMode = MODE_LOAD_MORE;
                // Offset and size both grow by 20: the first load asks for offset 0 and 20 rows,
                // the next for offset 20 and 40, then 40 and 60.
                offset += 20;
                pageSize += 20;
                loadCategories();
            }
        });

        initAdapter();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                Intent intent = new Intent();
                setResult(RESULT_CANCELED, intent);
                finish();
                break;
            // Confirm returns the selection under the extras "id" and "categoryName" with
            // RESULT_OK; without a full selection it only shows a toast and the screen stays open.
            case R.id.right_tv:
                if (categoryId == null || categoryName == null) {
                    showToast(getString(R.string.please_select_category));
                    return;
                }
                Intent i = new Intent();
                i.putExtra("id", categoryId);
                i.putExtra("categoryName", categoryName);
                setResult(RESULT_OK, i);
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back cancels the same way as the title bar back button, then still passes the key on
            // to the base handler.
            case KeyEvent.KEYCODE_BACK:
                Intent intent = new Intent();
                setResult(RESULT_CANCELED, intent);
                finish();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void loadCategories() {
        // Every mode except load-more starts from an empty list, so refresh and first load replace
        // the rows while load-more appends.
        if (loadMode != MODE_LOAD_MORE) {
            if (adapter.getData() != null && adapter.getData().size() > 0)
                adapter.clear();
        }

        // Only the first load uses the separate progress bar; refresh and load-more use the list's
        // own header and footer indicators.
        if (loadMode == MODE_FIRST_LOAD)
            binding.progressBar.setVisibility(View.VISIBLE);

        ServiceGenerator.getPlainService().getContentTypeList(Constant.accessToken, offset, pageSize).enqueue(new Callback<CategoryListBean>() {
            @Override
            public void onResponse(Call<CategoryListBean> call, Response<CategoryListBean> response) {
                // Indicators are stopped before the body is checked, so they end on success, on an
                // empty body and on a result error alike.
                finishLoading();
                CategoryListBean data = response.body();
                if (data != null) {
                    // A result other than "1" leaves the list as it is and shows no message.
                    if (data.result.equals("1")) {
                        // Clearing again here drops any rows already in the adapter when this
                        // response arrives, before the new page goes in.
                        if (loadMode != MODE_LOAD_MORE) {
                            if (adapter != null) {
                                if (adapter.getData() != null && adapter.getData().size() > 0)
                                    adapter.clear();
                            }
                        }
                        if (data.data != null && data.data.size() > 0) {
                            adapter.addAll(data.data);
                            adapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    Toast.makeText(CategoryListActivity.this, getString(R.string.load_fail), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CategoryListBean> call, Throwable t) {
                finishLoading();
                Toast.makeText(CategoryListActivity.this, getString(R.string.load_fail), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Stops only the indicator that belongs to the current mode.
     */
    public void finishLoading() {
        if (loadMode == MODE_REFRESH) {
            binding.recyclerView.refreshComplete();
        } else if (loadMode == MODE_LOAD_MORE) {
            binding.recyclerView.loadMoreComplete();
        } else if (loadMode == MODE_FIRST_LOAD) {
            binding.progressBar.setVisibility(View.GONE);
        }
    }
}
