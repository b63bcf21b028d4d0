/*
 * Shows a user's leave records in a paged list with pull-to-refresh and load-more. onCreate binds
 * the layout, colours the title bar, sets loadMode to MODE_INIT, then initView wires the list, its
 * gesture listener and the adapter before the first loadData. Each gesture sets loadMode and page,
 * then calls loadData, which asks for page and pageSize and, in the callback, replaces or appends
 * rows. finishLoading reads the same loadMode to end the matching indicator, and the size of each
 * answer decides whether load-more stays enabled.
 */
package com.sylevo.mobileschool.home.mine;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.common.communication.ServiceBaseGenerator;
import com.sylevo.mobileschool.common.communication.model.StuLeaveinfoBean;
import com.sylevo.mobileschool.common.recyclerview.BaseAdapterHelper;
import com.sylevo.mobileschool.common.recyclerview.QuickAdapter;
import com.sylevo.mobileschool.common.ui.BaseActivityWithDataBinding;
import com.sylevo.mobileschool.databinding.BaseMainRecyclerviewActivityBinding;
import com.sylevo.mobileschool.util.Constant;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StuQjinfoActivity extends BaseActivityWithDataBinding{
    /**
     * Set by setContentView in onCreate; every view access goes through it, so nothing may touch
     * the views before that call.
     */
    private BaseMainRecyclerviewActivityBinding binding;
    // 下拉刷新标识
    public static int MODE_REFRESH = 1;
    // 上拉加载更多标识
    public static int MODE_LOAD_MORE = 2;
    // 初始化标识
    public static int MODE_INIT = 3;
    // 刷新标识
    public int loadMode;
    private QuickAdapter<StuLeaveinfoBean.StuQjInfo.StuLeaveInfo> adapter;
    // 接口请求
    private Call<StuLeaveinfoBean> call;
    // 页码
    private int page = 1;
    // 每页展示条数
    private int pageSize = 10;
    /**
     * Makes the list vertical, sets its refresh and load-more styles and arrow, registers the
     * gesture listener and creates the adapter last.
     */
    private void initView() {
        setTitle(R.string.leaveinfo);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        //  为recycler_view设置LayoutManager
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        // 设置下拉刷新的style
        binding.recyclerView.setRefreshProgressStyle(22);
        // 设置加载更多的style
        binding.recyclerView.setLaodingMoreProgressStyle(7);
        binding.recyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
        // 下拉刷新&上拉加载更多
        binding.recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 with 10 rows makes the answer start the list over;
                // MODE_REFRESH makes loadData clear the rows and finishLoading end the pull
                // header.
                loadMode = MODE_REFRESH;
                page = 1;
                pageSize = 10;
                loadData();
            }

            @Override
            public void onLoadMore() {
                // page rises before the request, so from page 1 the next call asks for page 2;
                // MODE_LOAD_MORE keeps the current rows so the new ones are appended.
                loadMode = MODE_LOAD_MORE;
                page++;
                loadData();
            }
        });
        // The adapter must exist before onCreate calls loadData, which reads it without a null
        // check.
        initAdapter();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding has to be created here, before the title bar and list code below use it.
        binding = DataBindingUtil.setContentView(this,R.layout.family_activity);
        // 重置标题栏颜色
        if (!TextUtils.isEmpty(Constant.titleBarColor)){
            binding.titleBar.rootLayout.setBackgroundColor(Color.parseColor(Constant.titleBarColor));
            // Only the exact strings "#F8F8F8" and "#f8f8f8" keep the default title text and
            // icons; any other colour, e.g. "#3F51B5" or "#F8f8F8", switches them to the white
            // variants.
            if (!Constant.titleBarColor.equals("#F8F8F8")&&!Constant.titleBarColor.equals("#f8f8f8")){
                binding.titleBar.titleTextView.setTextColor(getResources().getColor(R.color.bg_white));
                binding.titleBar.backButton.setImageDrawable(getResources().getDrawable(R.mipmap.return_white));
                binding.titleBar.rightButton.setImageDrawable(getResources().getDrawable(R.mipmap.search_btn));
            }
        } else {
            binding.titleBar.rootLayout.setBackgroundColor(getResources().getColor(R.color.title_bar_bg_color));
        }
        // MODE_INIT must be set before loadData, so loadData shows the progress bar and
        // finishLoading later hides it.
        loadMode = MODE_INIT;
        initTitleBar();
        initView();
        loadData();
    }
    /**
     * Ends only the indicator the current mode started: the pull header, the load-more footer, or
     * for MODE_INIT the progress bar shown in loadData.
     */
    public void finishLoading() {
        if (loadMode == MODE_REFRESH) {
            binding.recyclerView.refreshComplete();
        } else if (loadMode == MODE_LOAD_MORE) {
            binding.recyclerView.loadMoreComplete();
        } else if (loadMode == MODE_INIT) {
            binding.progressBar.setVisibility(View.GONE);
        }
    }
    public void initAdapter() {
        adapter = new QuickAdapter<StuLeaveinfoBean.StuQjInfo.StuLeaveInfo>(this, R.layout.stu_qj_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, StuLeaveinfoBean.StuQjInfo.StuLeaveInfo item) {
                // A null item is skipped, so its row's views are not set.
                if (item != null){
                    helper.setText(R.id.gxsj_tv,item.GXSJ);
                    helper.setText(R.id.qjbh_tv,item.QJBH);
                    helper.setText(R.id.qjts_tv,item.QJTS);
                    helper.setText(R.id.lxsj_tv,item.LXSJ);
                    helper.setText(R.id.qjzt_tv,item.QJZT);
                    helper.setText(R.id.qjlx_tv,item.QJLX);
                    helper.setText(R.id.xh_tv,item.XH);
                }

            }
        };
        binding.recyclerView.setAdapter(adapter);
    }

    public void loadData()  {
        // Any mode but load-more empties the list before asking, so page 1 is never shown after
        // older rows.
        if (loadMode != MODE_LOAD_MORE) {
            if (adapter.getData() != null && adapter.getData().size() > 0) {
                adapter.clear();
            }
        }
        if (loadMode == MODE_INIT) {
            binding.progressBar.setVisibility(View.VISIBLE);
        }
        // A non-empty "username" extra selects that account and its "keys" extra; otherwise the
        // values in Constant are used; both requests carry page and pageSize.
        if (this.getIntent().getStringExtra("username") != null && !TextUtils.isEmpty(this.getIntent().getStringExtra("username"))) {
            call = ServiceBaseGenerator.getService().getQjInfo(getIntent().getStringExtra("keys"), getIntent().getStringExtra("username"), "qjinfo", page, pageSize);
        } else {
            call = ServiceBaseGenerator.getService().getQjInfo(Constant.mdKeys, Constant.userName, "qjinfo", page, pageSize);
        }
        call.enqueue(new Callback<StuLeaveinfoBean>() {
            @Override
            public void onResponse(Call<StuLeaveinfoBean> call, Response<StuLeaveinfoBean> response) {
                // The indicator ends before the body is examined, whatever it holds.
                finishLoading();
                StuLeaveinfoBean bean = response.body();
                if (bean != null) {
                    // Only code "0" touches the list; other codes change nothing and show no
                    // message.
                    if (bean.code.equals("0")) {
                        binding.hideImageView.setVisibility(View.GONE);
                        // Cleared again at answer time, so a refresh replaces the rows present
                        // when the answer arrives.
                        if (loadMode != MODE_LOAD_MORE) {
                            if (adapter != null) {
                                if (adapter.getData() != null && adapter.getData().size() > 0) {
                                    adapter.clear();
                                }
                            }
                        }
                        if (bean.data != null && bean.data.data != null && bean.data.data.size() > 0) {
                            adapter.addAll(bean.data.data);
                        } else {
                            // A null or empty record list shows the empty image.
                            binding.hideImageView.setVisibility(View.VISIBLE);
                        }
                        adapter.notifyDataSetChanged();
                        // A page shorter than pageSize is taken as the last one: with pageSize 10,
                        // page 1 with 10 rows keeps load-more on, and page 2 with 4 rows turns it
                        // off.
                        if (bean.data != null && bean.data.data != null && bean.data.data.size() < pageSize) {
                            binding.recyclerView.setLoadingMoreEnabled(false);
                        } else {
                            binding.recyclerView.setLoadingMoreEnabled(true);
                        }
                    }
                } else {
                    // A null body, which Retrofit gives for an unsuccessful HTTP status, shows the
                    // empty image and a no-data toast.
                    binding.hideImageView.setVisibility(View.VISIBLE);
                    Toast.makeText(StuQjinfoActivity.this, getString(R.string.no_data), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<StuLeaveinfoBean> call, Throwable t) {
                // A failed call ends the indicator, shows the empty image and a toast; the rows
                // already loaded stay in the adapter.
                finishLoading();
                binding.hideImageView.setVisibility(View.VISIBLE);
                Toast.makeText(StuQjinfoActivity.this, getString(R.string.no_pp_data), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
