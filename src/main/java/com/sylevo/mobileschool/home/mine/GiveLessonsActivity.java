/*
 * Shows a user's teaching records as a list, and each row holds a nested list of lessons. loadData
 * picks whose records to ask for: the "keys" and "username" extras when the opening intent has a
 * non-empty username, otherwise Constant.mdKeys and Constant.userName. initAdapter creates
 * lessonAdapter and attaches it to the recycler view, and the answer fills it. Its convert builds
 * a GiveLessonAdapter for each row's inner list. The base class's loadState decides whether old
 * rows are cleared and whether the progress bar shows.
 */
package com.sylevo.mobileschool.home.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.common.communication.ServiceBaseGenerator;
import com.sylevo.mobileschool.common.communication.model.GiveLessonsBean;
import com.sylevo.mobileschool.common.recyclerview.BaseAdapterHelper;
import com.sylevo.mobileschool.common.recyclerview.QuickAdapter;
import com.sylevo.mobileschool.common.util.LvHeightUtil;
import com.sylevo.mobileschool.home.home.adapter.GiveLessonAdapter;
import com.sylevo.mobileschool.util.Constant;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 授课信息
 */
public class GiveLessonsActivity extends BaseMainRecyclerviewActivity {
    /**
     * Must exist before loadData runs, since loadData reads its data without a null check.
     */
    private QuickAdapter<GiveLessonsBean.GiveLessonListBean> lessonAdapter;

    private Call<GiveLessonsBean> lessonCall;
    /**
     * Reassigned each time a row is bound, so it holds the adapter of the row bound last, not of
     * any fixed row.
     */
    public GiveLessonAdapter lessonListAdapter;

    @Override
    public void loadData() {
        // Any load other than load-more starts from an empty list; load-more keeps the existing
        // rows and appends to them.
        if(loadState != STATE_LOAD_MORE){
            if(lessonAdapter.getData()!=null && lessonAdapter.getData().size()>0){
                lessonAdapter.clear();
            }
        }

        if (loadState == STATE_FIRST_LOAD) {
            binding.progressBar.setVisibility(View.VISIBLE);
        }
        if(getIntent().getStringExtra("username")!=null&&!TextUtils.isEmpty(getIntent().getStringExtra("username"))){
            lessonCall = ServiceBaseGenerator.getService().getTeachInfo(getIntent().getStringExtra("keys"),getIntent().getStringExtra("username"),"teachinfo");
        }else {
            lessonCall = ServiceBaseGenerator.getService().getTeachInfo(Constant.mdKeys, Constant.userName, "teachinfo");
        }
        lessonCall.enqueue(new Callback<GiveLessonsBean>() {
            @Override
            public void onResponse(Call<GiveLessonsBean> call, Response<GiveLessonsBean> response) {
                stopLoading();
                GiveLessonsBean giveLessonsListBean = response.body();
                if (giveLessonsListBean != null) {
                    // Only code "0" fills the list; a body with any other code just stops loading,
                    // with no message and no change to the empty image.
                    if(giveLessonsListBean.code.equals("0")){
                        binding.hideImageView.setVisibility(View.GONE);
                        // Cleared again on reply so that, outside load-more, the list holds
                        // exactly this answer's rows even if rows were added after the request
                        // went out.
                        if(loadState != STATE_LOAD_MORE && lessonAdapter!=null){
                            if(lessonAdapter.getData()!=null&&lessonAdapter.getData().size()>0){
                                lessonAdapter.clear();
                            }
                        }
                        // A missing or empty data list shows the empty image; outside load-more
                        // the old rows are already gone by this point.
                        if (giveLessonsListBean.data != null && giveLessonsListBean.data.size()>0) {
                            lessonAdapter.addAll(giveLessonsListBean.data);
                            lessonAdapter.notifyDataSetChanged();
                        }else {
                            binding.hideImageView.setVisibility(View.VISIBLE);
                        }
                        // The request takes no page, so the answer holds every row: there is no more to load.
                        binding.recyclerView.setLoadingMoreEnabled(false);
                    }
                }else {
                    // A null body, as Retrofit gives for error HTTP statuses, shows the empty
                    // image and the failure message.
                    binding.hideImageView.setVisibility(View.VISIBLE);
                    Toast.makeText(GiveLessonsActivity.this, getString(R.string.load_fail), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<GiveLessonsBean> call, Throwable t) {
                stopLoading();
                Toast.makeText(GiveLessonsActivity.this, getString(R.string.load_fail), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadState = STATE_FIRST_LOAD;
        initTitleBar();
        loadData();
    }

    @Override
    public void initAdapter() {
        setTitle(R.string.sk_info);
        lessonAdapter = new QuickAdapter<GiveLessonsBean.GiveLessonListBean>(this, R.layout.give_list_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, final GiveLessonsBean.GiveLessonListBean giveLessonsListBean) {
                helper.setText(R.id.class_tv, giveLessonsListBean.JXXQ);
                // Each outer row gets its own inner adapter over that item's data. The inner
                // list's height is then set from its children so that all its lessons show inside
                // the outer row.
                ListView giveLessonListView = helper.getView(R.id.sk_lv);
                //对list加入adapter
                lessonListAdapter = new GiveLessonAdapter(GiveLessonsActivity.this, giveLessonsListBean.data);
                giveLessonListView.setAdapter(lessonListAdapter);
                //计算ListView高度并重置
                LvHeightUtil.setListViewHeightBasedOnChildren(giveLessonListView);
                //刷新一下adapter
                lessonListAdapter.notifyDataSetChanged();
            }
        };
        binding.recyclerView.setAdapter(lessonAdapter);
        loadData();
    }

}
