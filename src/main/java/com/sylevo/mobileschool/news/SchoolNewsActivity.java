/*
 * Lists school news from the plain service using offset/limit paging and an optional keyword.
 * onCreate sets search mode and requests the first page. initSubclassViews builds the adapter that
 * requestData fills and clears, so it must have run before requestData. Each response appends
 * rows, turns load-more on or off depending on the page size, and shows no_data on an empty first
 * page. Tapping a row opens NewsDetailActivity with the item id.
 */
package com.sylevo.mobileschool.news;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.common.communication.ServiceGenerator;
import com.sylevo.mobileschool.common.communication.model.NewsListResponse;
import com.sylevo.mobileschool.common.crash.CrashApplication;
import com.sylevo.mobileschool.common.recyclerview.BaseAdapterHelper;
import com.sylevo.mobileschool.common.recyclerview.BaseQuickAdapter;
import com.sylevo.mobileschool.common.recyclerview.QuickAdapter;
import com.sylevo.mobileschool.common.ui.BaseRecyclerviewListActivity;
import com.sylevo.mobileschool.util.Constant;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SchoolNewsActivity extends BaseRecyclerviewListActivity {

    /**
     * Sent unchanged with each request.
     */
    private String sourceTypeId;
    private String sortOrder = "title desc";
    private QuickAdapter<NewsListResponse.NewsListbean> adapter;

    @Override
    public void requestData() {

        // Every mode except load-more clears the rows already shown, so a search or refresh starts
        // from offset results alone.
        if (loadMode != MODE_LOAD_MORE && adapter.getData() != null && adapter.getData().size() > 0) {
            adapter.clear();
        }
        if (loadMode == MODE_SEARCH) {
            binding.progressBar.setVisibility(View.VISIBLE);
        }
        // A copy of keyword at request time. The callbacks call equals on it, so keyword must be
        // non-null when requestData runs.
        final String words = keyword;
        // This request passes Constant.accessToken explicitly. Results are sorted by sortOrder
        // ("title desc").
        ServiceGenerator.getPlainService().getGetNesList(Constant.accessToken,keyword, sourceTypeId, pageOffset, pageLimit, sortOrder, 1, 2).enqueue(new Callback<NewsListResponse>() {
            @Override
            public void onFailure(Call<NewsListResponse> call, Throwable t) {
                // A failure from a superseded search is also ignored, and finishLoading is not
                // called for it.
                if (!words.equals(keyword)) {
                    return;
                }
                finishLoading();
                Toast.makeText(SchoolNewsActivity.this, getString(R.string.load_fail), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Call<NewsListResponse> call, Response<NewsListResponse> response) {
                // The box now holds other words: an older search's answer is dropped.
                if (!words.equals(keyword)) {
                    return;
                }
                finishLoading();
                NewsListResponse bean = response.body();
                // Only result "1" counts as success; anything else, including a null body, shows
                // load_fail. bean.result must be non-null.
                if (bean != null && bean.result.equals("1")) {
                    if (bean.list != null && bean.list.size() > 0) {
                        adapter.addAll(bean.list);
                    }
                    adapter.notifyDataSetChanged();
                    // A page of fewer than 20 items turns load-more off; 20 or more, or a null
                    // list, leaves it on. For example, 12 items turns it off and 20 keeps it on.
                    if (bean.list != null && bean.list.size() < 20) {
                        binding.recyclerView.setLoadingMoreEnabled(false);
                    } else {
                        binding.recyclerView.setLoadingMoreEnabled(true);
                    }

                    // The no_data toast is shown only for the first page, where pageOffset is 0.
                    if (pageOffset == 0) {
                        //判断list 是否有值
                        if (null == bean.list || bean.list == null || bean.list.size() == 0) {
                            Toast.makeText(SchoolNewsActivity.this, getString(R.string.no_data), Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    Toast.makeText(SchoolNewsActivity.this, getString(R.string.load_fail), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadMode = MODE_SEARCH;
        requestData();
    }

    @Override
    public void initSubclassViews() {
        setTitle(getString(R.string.school_news));
        adapter = new QuickAdapter<NewsListResponse.NewsListbean>(this, R.layout.school_news_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, NewsListResponse.NewsListbean item) {
                helper.setText(R.id.news_title, item.title);
                if (item.publishDate != null && !TextUtils.isEmpty(item.publishDate)) {
                    // Only the first 11 characters are shown, trimmed; a non-empty value shorter
                    // than 11 characters makes substring throw.
                    helper.setText(R.id.news_pubtime, item.publishDate.substring(0, 11).trim());
                }
                helper.setText(R.id.news_content, item.summary);

                ImageView img = helper.getImageView(R.id.news_img);
                // Uses the application context, so the load is not tied to this activity. A
                // half-size thumbnail is shown first, and the placeholder is shown until the image
                // arrives.
                Glide.with(CrashApplication.getAppContext()).load(item.imagePath)
                        .thumbnail(0.5f).centerCrop().crossFade().placeholder(R.mipmap.home_campus_news_default_img).into(img);
                // Applied after into(), so the drawable is stretched to fill the view's bounds.
                img.setAdjustViewBounds(true);
                img.setScaleType(ImageView.ScaleType.FIT_XY);
            }
        };
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(SchoolNewsActivity.this, NewsDetailActivity.class);
                // Only the id is passed to the detail screen.
                intent.putExtra("newsId", adapter.getItem(position).id);
                startActivity(intent);
            }
        });
    }
}
