/*
 * Shows a paged, searchable list of notices and opens the detail screen for the tapped one.
 * requestData reads the inherited fields loadMode, keyword, pageOffset and pageLimit. It clears
 * the adapter unless it is loading more, then appends each page that comes back. Both callbacks
 * check the keyword captured at request time, so a response from an older search is dropped.
 * requestData uses noticeAdapter straight away, and onCreate calls it right after super.onCreate,
 * so the adapter must exist by then.
 */
package com.sylevo.mobileschool.notice;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.common.communication.ServiceGenerator;
import com.sylevo.mobileschool.common.communication.model.NewsListResponse;
import com.sylevo.mobileschool.common.recyclerview.BaseAdapterHelper;
import com.sylevo.mobileschool.common.recyclerview.BaseQuickAdapter;
import com.sylevo.mobileschool.common.recyclerview.QuickAdapter;
import com.sylevo.mobileschool.common.ui.BaseRecyclerviewListActivity;
import com.sylevo.mobileschool.util.Constant;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SchoolNoticeActivity extends BaseRecyclerviewListActivity {

    private String newsType;
    private QuickAdapter<NewsListResponse.NewsListbean> noticeAdapter;
    /**
     * Sort expression sent with every list request, ordering notices by title in descending order.
     */
    private String sortOrder = "title desc";

    @Override
    public void requestData() {
        // 刷新数据
        if (loadMode != BaseRecyclerviewListActivity.MODE_LOAD_MORE) {
            if (noticeAdapter.getData() != null && noticeAdapter.getData().size() > 0) {
                noticeAdapter.clear();
            }
        }

        //显示加载弹出框
        if (loadMode == BaseRecyclerviewListActivity.MODE_SEARCH) {
            binding.progressBar.setVisibility(View.VISIBLE);
        }

        // Snapshot of the keyword for this request. If the user types "exam" while the request for
        // "ex" is still running, the "ex" result arrives with words "ex" and keyword "exam", and
        // it is discarded.
        final String words = keyword;
        // The call is enqueued asynchronously, and Retrofit delivers the callbacks on the main
        // thread. That is why they can touch views and the adapter directly.
        ServiceGenerator.getPlainService().getGetNoticeList(Constant.accessToken,
                keyword, newsType, pageOffset, pageLimit, sortOrder, 2, 2)
                .enqueue(new Callback<NewsListResponse>() {
                    @Override
                    public void onFailure(Call<NewsListResponse> call, Throwable t) {
                        // A failure from a stale search is ignored too, so it neither stops the
                        // current loading state nor shows an error toast.
                        if (!words.equals(keyword)) {
                            return;
                        }
                        finishLoading();
                        Toast.makeText(SchoolNoticeActivity.this,
                                getString(R.string.load_fail), Toast.LENGTH_SHORT)
                                .show();
                    }

                    @Override
                    public void onResponse(Call<NewsListResponse> call, Response<NewsListResponse> response) {
                        //输入框内容已变，丢弃旧查询的结果
                        if (!words.equals(keyword)) {
                            return;
                        }
                        finishLoading();

                        NewsListResponse listNewsResponse = response.body();
                        // A result of "1" marks success. A null body or any other result shows the
                        // load-fail toast and leaves the list as it is.
                        if (listNewsResponse != null && listNewsResponse.result.equals("1")) {
                            List<NewsListResponse.NewsListbean> list = listNewsResponse.list;
                            if (list != null && list.size() > 0) {
                                noticeAdapter.addAll(list);
                            }
                            // 更新界面
                            noticeAdapter.notifyDataSetChanged();
                            // A page with fewer than 20 items is treated as the last one. For
                            // example, 12 items turn load-more off, while 20 keep it on. A null
                            // list falls into the else branch and leaves load-more enabled.
                            if (list != null && list.size() < 20) {
                                binding.recyclerView.setLoadingMoreEnabled(false);
                            } else {
                                binding.recyclerView.setLoadingMoreEnabled(true);
                            }

                            // The no-data toast appears only when the first page is empty. An
                            // empty later page just turns load-more off.
                            if (pageOffset == 0) {
                                if (list == null
                                        || list.size() == 0) {
                                    Toast.makeText(SchoolNoticeActivity.this,
                                            getString(R.string.no_data), Toast.LENGTH_SHORT)
                                            .show();
                                }
                            }
                        } else {
                            Toast.makeText(SchoolNoticeActivity.this,
                                    getString(R.string.load_fail), Toast.LENGTH_SHORT)
                                    .show();
                        }
                    }
                });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Search mode is set before the first request, so the progress bar shows and the adapter
        // is cleared.
        loadMode = MODE_SEARCH;// 在onCreate中执行获取数据
        requestData();
    }

    @Override
    public void initSubclassViews() {
        this.setTitle(getString(R.string.notice));
        noticeAdapter = new QuickAdapter<NewsListResponse.NewsListbean>(this, R.layout.notice_list_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, NewsListResponse.NewsListbean item) {
                helper.setText(R.id.notice_title_tv, item.title);
                // Keeps the first 11 characters and trims them, so a date followed by a space and
                // a time shows only the date part.
                if (item.publishDate != null && !TextUtils.isEmpty(item.publishDate)) {//只显示到天
                    helper.setText(R.id.notice_time_tv, item.publishDate
                            .substring(0, 11).trim());
                }
                helper.setText(R.id.notice_office_tv, item.source);
            }
        };
        // 设置适配器
        binding.recyclerView.setAdapter(noticeAdapter);

        noticeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(SchoolNoticeActivity.this, SchoolNoticeDetailActivity.class);
                // Passes the clicked notice's id under "noticeId", which is the key
                // SchoolNoticeDetailActivity reads.
                intent.putExtra("noticeId", noticeAdapter.getItem(position).id);
                SchoolNoticeActivity.this.startActivity(intent);
            }
        });
    }
}
