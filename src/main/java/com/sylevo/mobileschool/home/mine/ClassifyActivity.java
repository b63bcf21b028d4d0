/*
 * Picker screen that lists categories from the server and lets the user mark one to hand back to
 * the caller. It keeps its own copy of the paging state machine: the refresh and load-more
 * callbacks change loadState, pageOffset and pageSize, loadData fetches that window, and
 * stopLoading dismisses the matching spinner. A row tap or a checkbox tap sets selectedId and
 * selectedName together, and convert checks the box whose id equals selectedId. Confirm returns
 * both as the "id" and "categoryName" extras with RESULT_OK. The back button or back key returns
 * RESULT_CANCELED.
 */
package com.sylevo.mobileschool.home.mine;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.common.communication.ServiceGenerator;
import com.sylevo.mobileschool.common.communication.model.ClassifyListBean;
import com.sylevo.mobileschool.common.crash.CrashApplication;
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

public class ClassifyActivity extends BaseActivityWithDataBinding {

    /**
     * The same constants as in BaseMainRecyclerviewActivity, but these are separate fields because
     * this class does not extend it.
     */
    public static int STATE_REFRESH = 1;
    public static int STATE_LOAD_MORE = 2;
    public static int STATE_FIRST_LOAD = 3;
    public int loadState;
    public int pageSize = 20;
    public int pageOffset = 0;
    private CategoryBinding categoryBinding;
    private QuickAdapter<ClassifyListBean.ClassifyBean> adapter;
    /**
     * Null until the first tap. Confirm refuses while either this or selectedName is null.
     */
    private String selectedId;
    private String selectedName;

    private void initView() {
        setTitle(R.string.category);
        back_btn.setOnClickListener(this);
        right_tv.setVisibility(View.VISIBLE);
        right_tv.setText(getString(R.string.sure));
        right_tv.setOnClickListener(this);
        // Uses the application context rather than the activity.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(CrashApplication.getAppContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        categoryBinding.recyclerView.setLayoutManager(linearLayoutManager);
        categoryBinding.recyclerView.setRefreshProgressStyle(22);
        categoryBinding.recyclerView.setLaodingMoreProgressStyle(7);
        categoryBinding.recyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
        categoryBinding.recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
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
        // initAdapter ends by calling loadData, so loadState must already be set when initView
        // runs.
        initAdapter();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                Intent data = new Intent();
                setResult(RESULT_CANCELED, data);
                finish();
                break;
            case R.id.right_tv:
                // Shows a toast and keeps the screen open until a category has been tapped.
                if (selectedId == null || selectedName == null) {
                    showToast(getString(R.string.please_select_category));
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("id", selectedId);
                    intent.putExtra("categoryName", selectedName);
                    // The caller reads the chosen category from the "id" and "categoryName"
                    // extras.
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        categoryBinding = DataBindingUtil.setContentView(this, R.layout.category_list_activity);
        initTitleBar();
        // Set before initView because initAdapter calls loadData, which checks this value to
        // decide whether to clear rows and show the progress bar.
        loadState = STATE_FIRST_LOAD;
        initView();
        loadData();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Sets the cancel result and finishes, then still passes the key on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent data = new Intent();
            setResult(RESULT_CANCELED, data);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initAdapter() {
        // Reuses the contacts row layout. convert hides its avatar and title and shows a checkbox
        // in their place.
        adapter = new QuickAdapter<ClassifyListBean.ClassifyBean>(CrashApplication.getAppContext(), R.layout.contacts_list_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, ClassifyListBean.ClassifyBean item) {
                helper.setText(R.id.name_textView, item.name);
                helper.setVisible(R.id.avatar_imageView, false);
                helper.setVisible(R.id.title_textView, false);
                helper.setVisible(R.id.checkBox, true);
                // Only one id is stored, so at most one row is checked. While selectedId is null,
                // equals is false for every row and no box is checked.
                if (item.id.equals(selectedId)) {
                    helper.setChecked(R.id.checkBox, true);
                } else {
                    helper.setChecked(R.id.checkBox, false);
                }
            }

            @Override
            public void onBindViewHolder(final BaseAdapterHelper helper, int i) {
                // Tapping the checkbox and tapping the row record the same pair, so id and
                // name always come from one item.
                helper.setOnClickListener(R.id.checkBox, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time from the holder, not captured from i,
                        // so it matches the row the holder shows when tapped.
                        selectedId = adapter.getItem(helper.getAdapterPosition()).id;
                        selectedName = adapter.getItem(helper.getAdapterPosition()).name;
                        // Rebinds every row so convert unchecks the previously selected box and
                        // checks the new one.
                        adapter.notifyDataSetChanged();
                    }
                });

                super.onBindViewHolder(helper, i);

            }
        };
        categoryBinding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                selectedId = adapter.getItem(position).id;
                selectedName = adapter.getItem(position).name;
                adapter.notifyDataSetChanged();
            }
        });
        loadData();
    }


    public void loadData() {
        // On a refresh or first load the old rows are cleared before the request. Load-more keeps
        // them so new rows are appended.
        if (loadState != STATE_LOAD_MORE) {
            if (adapter.getData() != null) {
                if (adapter.getData().size() > 0) {
                    adapter.clear();
                }
            }
        }
        if (loadState == STATE_FIRST_LOAD) {
            categoryBinding.progressBar.setVisibility(View.VISIBLE);
        }
        // Sends the current window unchanged. After one load-more this is offset 20, size 40.
        Call<ClassifyListBean> call = ServiceGenerator.getPlainService().getTypeList(Constant.accessToken, pageOffset, pageSize);
        call.enqueue(new Callback<ClassifyListBean>() {
            @Override
            public void onResponse(Call<ClassifyListBean> call, Response<ClassifyListBean> response) {
                // Called before the body is checked, so the spinner ends on every reply, including
                // an empty one.
                stopLoading();
                ClassifyListBean classifyListBean = response.body();
                if (classifyListBean != null) {
                    // Only result "1" updates the list. Any other result leaves the list as it is
                    // and shows no toast. Only a null body shows the failure toast.
                    if (classifyListBean.result.equals("1")) {
                        // Clears again on the reply, unless this is a load-more, so that only this
                        // reply's rows are shown.
                        if (loadState != STATE_LOAD_MORE) {
                            if (adapter != null && adapter.getData() != null) {
                                if (adapter.getData().size() > 0) {
                                    adapter.clear();
                                }
                            }
                        }
                        if (classifyListBean.data != null) {
                            if (classifyListBean.data.size() > 0) {
                                adapter.addAll(classifyListBean.data);
                                adapter.notifyDataSetChanged();
                            }
                        }
                        // A reply with fewer than 20 rows turns load-more off. For example, 12
                        // rows disables it and 20 rows keeps it on. When data is null the else
                        // branch enables it.
                        if (classifyListBean.data != null && classifyListBean.data.size() < 20) {
                            categoryBinding.recyclerView.setLoadingMoreEnabled(false);
                        } else {
                            categoryBinding.recyclerView.setLoadingMoreEnabled(true);
                        }
                    }
                } else {
                    Toast.makeText(ClassifyActivity.this, getString(R.string.load_fail), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ClassifyListBean> call, Throwable t) {
                stopLoading();
                Toast.makeText(ClassifyActivity.this, getString(R.string.load_fail), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Mirrors the base class: ends the refresh header, the load-more footer or the first-load
     * progress bar according to loadState.
     */
    public void stopLoading() {
        if (loadState == STATE_REFRESH) {
            categoryBinding.recyclerView.refreshComplete();
        } else if (loadState == STATE_LOAD_MORE) {
            categoryBinding.recyclerView.loadMoreComplete();
        } else if (loadState == STATE_FIRST_LOAD) {
            categoryBinding.progressBar.setVisibility(View.GONE);
        }
    }


}
