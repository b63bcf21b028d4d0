/*
 * Lists notices of one typeId, optionally filtered by the keyword held in the base list screen,
 * one page at a time. onCreate sets search mode, colours the title bar from
 * Constant.titleBarColor, reads typeId and loads the first page. loadData uses the adapter built
 * in setupContent, so setupContent must have run before it. Tapping a row opens NnDetailActivity
 * with the item id, the "typeName" extra as newsName, and the same title colour.
 */
package com.sylevo.mobileschool.news;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.common.communication.ServiceGenerator;
import com.sylevo.mobileschool.common.communication.model.GetNewNListBean;
import com.sylevo.mobileschool.common.recyclerview.BaseAdapterHelper;
import com.sylevo.mobileschool.common.recyclerview.BaseQuickAdapter;
import com.sylevo.mobileschool.common.recyclerview.QuickAdapter;
import com.sylevo.mobileschool.util.Constant;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NoticeListActivity extends BaseNewsListActivity {
    /**
     * Read from the "typeId" extra, defaulting to 0, and sent with every request.
     */
    public int typeId = 0;

    private QuickAdapter<GetNewNListBean.GetNewNList> adapter;

    /**
     * Holds the most recent request; each loadData replaces it.
     */
    private Call<GetNewNListBean> call;

    @Override
    public void loadData() {
        // Any mode other than load-more starts from an empty list, while load-more appends to the
        // rows already shown.
        if (mode != MODE_LOAD_MORE && adapter.getData() != null && adapter.getData().size() > 0) {
            adapter.clear();
        }
        if (mode == MODE_SEARCH) {
            binding.progressBar.setVisibility(View.VISIBLE);
        }
        if (null != keyword && !TextUtils.isEmpty(keyword)) {
            call = ServiceGenerator.getTokenService().getGetANUnReadList(pageSize, page, typeId, keyword);
        } else {
            // With no keyword, the literal text "null" is sent as the keyword.
            call = ServiceGenerator.getTokenService().getGetANUnReadList(pageSize, page, typeId, "null");
        }
        // A copy of keyword at request time. The callbacks call equals on it, so keyword must be
        // non-null when loadData runs.
        final String words = keyword;
        call.enqueue(new Callback<GetNewNListBean>() {
            @Override
            public void onFailure(Call<GetNewNListBean> call, Throwable t) {
                // A failure from a superseded search is ignored as well, and finishLoading is not
                // called for it.
                if (!words.equals(keyword)) {
                    return;
                }
                finishLoading();
                Toast.makeText(NoticeListActivity.this, getString(R.string.load_fail), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Call<GetNewNListBean> call, Response<GetNewNListBean> response) {
                // The box now holds other words: an older search's answer is dropped.
                if (!words.equals(keyword)) {
                    return;
                }
                finishLoading();
                GetNewNListBean bean = response.body();
                // On "000" the page's items are appended and the list is refreshed even when the
                // page is empty. Otherwise, only a first page with no list shows no_data, and
                // other failures stay silent.
                if (bean != null && bean.code.equals("000")) {
                    if (bean.list != null && bean.list.size() > 0) {
                        adapter.addAll(bean.list);
                    }
                    adapter.notifyDataSetChanged();
                } else if (page == 1 && bean != null) {
                    //判断list 是否有值
                    if (null == bean.list || bean.list.size() == 0) {
                        Toast.makeText(NoticeListActivity.this, getString(R.string.no_data), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mode = MODE_SEARCH;
        if (null != Constant.titleBarColor && !TextUtils.isEmpty(Constant.titleBarColor)) {
            title_bg_bar.setBackgroundColor(Color.parseColor(Constant.titleBarColor));
            // Any non-empty colour other than #F8F8F8, in either letter case, switches to white
            // text and light icons.
            if (!Constant.titleBarColor.equals("#F8F8F8") && !Constant.titleBarColor.equals("#f8f8f8")) {
                title_tv.setTextColor(getResources().getColor(R.color.bg_white));
                back_btn.setImageDrawable(getResources().getDrawable(R.mipmap.return_white));
                right_btn.setImageDrawable(getResources().getDrawable(R.mipmap.search_btn));
            }
        } else {
            title_bg_bar.setBackgroundColor(getResources().getColor(R.color.title_bar_bg_color));
        }
        // Read before the first loadData, so the first request carries it.
        typeId = getIntent().getIntExtra("typeId", 0);
        loadData();
    }

    @Override
    public void setupContent() {
        setTitle(getString(R.string.notice));
        adapter = new QuickAdapter<GetNewNListBean.GetNewNList>(this, R.layout.notice_list_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, GetNewNListBean.GetNewNList item) {
                helper.setText(R.id.notice_title_tv, item.infoTitle);
                helper.setText(R.id.notice_time_tv, item.infoDate);
                LinearLayout label = (LinearLayout) helper.getView(R.id.notice_label_ll);
                // notice_label_ll shows the office only when the item names one.
                if (null != item.infoDepart && !TextUtils.isEmpty(item.infoDepart)) {
                    helper.setText(R.id.notice_office_tv, item.infoDepart);
                    label.setVisibility(View.VISIBLE);
                } else {
                    label.setVisibility(View.GONE);
                }
            }
        };
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // NnDetailActivity needs "newsName" to choose its title; here it receives this
                // screen's "typeName" extra.
                Intent intent = new Intent(NoticeListActivity.this, NnDetailActivity.class);
                intent.putExtra("newsId", adapter.getItem(position).infoId);
                intent.putExtra("newsName",getIntent().getStringExtra("typeName"));
                intent.putExtra("appTitleColor", Constant.titleBarColor);
                startActivity(intent);
            }
        });
    }
}
