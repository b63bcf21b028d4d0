/*
 * Concrete news list for one type. The base onCreate builds the layout and calls setupContent,
 * which creates the adapter. This onCreate then colors the title bar, reads typeId and runs the
 * first loadData in search mode. loadData clears the rows unless it is loading more, requests one
 * page filtered by type and keyword, and on success appends the items and turns load-more on or
 * off. Answers for a keyword that no longer matches the search box are ignored. Tapping a row
 * opens NnDetailActivity for that item.
 */
package com.sylevo.mobileschool.news;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.common.communication.ServiceGenerator;
import com.sylevo.mobileschool.common.communication.model.GetNewNListBean;
import com.sylevo.mobileschool.common.crash.CrashApplication;
import com.sylevo.mobileschool.common.recyclerview.BaseAdapterHelper;
import com.sylevo.mobileschool.common.recyclerview.BaseQuickAdapter;
import com.sylevo.mobileschool.common.recyclerview.QuickAdapter;
import com.sylevo.mobileschool.util.Constant;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewsListActivity extends BaseNewsListActivity{

    /**
     * Created in setupContent, which runs inside super.onCreate, so it exists before any loadData
     * call.
     */
    private QuickAdapter<GetNewNListBean.GetNewNList> adapter;
    /**
     * Holds only the latest request. Earlier requests are not cancelled and still reach their
     * callbacks.
     */
    private Call<GetNewNListBean>  call;
    public int typeId;

    @Override
    public void loadData() {
        // Refresh and search start from an empty list, while load-more keeps the shown rows and
        // appends to them.
        if (mode != MODE_LOAD_MORE && !(adapter.getData() == null || adapter.getData().size() == 0)) {
            adapter.clear();
        }
        if(mode==MODE_SEARCH){
            binding.progressBar.setVisibility(View.VISIBLE);
        }

        // An empty keyword is sent as the text "null" instead of an empty value.
        if(keyword!=null&&!TextUtils.isEmpty(keyword)){
            call =  ServiceGenerator.getTokenService().getGetANUnReadList(pageSize,page,typeId,keyword);
        }else{
            call =  ServiceGenerator.getTokenService().getGetANUnReadList(pageSize,page,typeId,"null");
        }

        // Captures the keyword this request was made for. If typing "a" and then "ab" starts two
        // requests and the answer for "a" arrives last, it no longer matches and is dropped.
        final String words = keyword;
        call.enqueue(new Callback<GetNewNListBean>() {
            @Override
            public void onResponse(Call<GetNewNListBean> call, Response<GetNewNListBean> response) {
                // The box now holds other words: an older search's answer is dropped.
                if (!words.equals(keyword)) {
                    return;
                }
                finishLoading();
                GetNewNListBean body = response.body();
                // code "000" is success; "005" (nothing matches) says so; any other code leaves the list
                // unchanged and shows no message.
                if (body != null && body.code.equals("000")) {
                    if(body.list!=null &&body.list.size()>0){
                        adapter.addAll(body.list);
                    }
                    adapter.notifyDataSetChanged();
                    // A missing or empty page disables load-more; any other page enables it again.
                    if(body==null || body.list==null || body.list.size()==0){
                        binding.recyclerView.setLoadingMoreEnabled(false);
                    } else {
                        binding.recyclerView.setLoadingMoreEnabled(true);
                    }
                } else if(body!=null&&body.code.equals("005")){
                    Toast.makeText(NewsListActivity.this, getString(R.string.no_data), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<GetNewNListBean> call, Throwable t) {
                // A dropped failure also skips finishLoading, leaving the indicator to the newer
                // request that is still running.
                if (!words.equals(keyword)) {
                    return;
                }
                finishLoading();
                Toast.makeText( NewsListActivity.this, getString(R.string.load_fail), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Search mode makes the first load show the progress bar, which finishLoading hides when
        // the answer for the current keyword arrives.
        mode=MODE_SEARCH;
        // The configured color must be a string that Color.parseColor accepts. "#F8F8F8" in either
        // case keeps the default title and icons, while any other color switches the title text
        // and icons to white.
        if (Constant.titleBarColor!=null&&!TextUtils.isEmpty(Constant.titleBarColor)){
            title_bg_bar.setBackgroundColor(Color.parseColor(Constant.titleBarColor));
            if (!(Constant.titleBarColor.equals("#F8F8F8")||Constant.titleBarColor.equals("#f8f8f8"))){
                title_tv.setTextColor(getResources().getColor(R.color.bg_white));
                back_btn.setImageDrawable(getResources().getDrawable(R.mipmap.return_white));
                right_btn.setImageDrawable(getResources().getDrawable(R.mipmap.search_btn));
            }
        }else{
            title_bg_bar.setBackgroundColor(getResources().getColor(R.color.title_bar_bg_color));
        }
        // typeId is 0 when the intent has no "typeId" extra. It must be set before loadData
        // because every request sends it.
        typeId=getIntent().getIntExtra("typeId",0);
        loadData();
    }



    @Override
    public void setupContent() {
        setTitle(getString(R.string.school_news));
        // The adapter and Glide use the application context, so image loads are not tied to this
        // activity's lifecycle.
        adapter=new QuickAdapter<GetNewNListBean.GetNewNList>(CrashApplication.getAppContext(),R.layout.school_news_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, GetNewNListBean.GetNewNList item) {
                helper.setText(R.id.news_title, item.infoTitle);
                helper.setText(R.id.news_pubtime, item.infoDate);
                helper.setText(R.id.news_content, item.infoSummary);

                final ImageView view = helper.getView(R.id.news_img);

                // Shows a 30%-size thumbnail first and the placeholder image until the load
                // finishes, then center-crops the result with a cross-fade.
                Glide.with(CrashApplication.getAppContext()).load(item.titleImgUrl).thumbnail(0.3f)
                        .centerCrop().crossFade().placeholder(R.mipmap.home_campus_news_default_img)
                        .into(view);
                view.setAdjustViewBounds(true);
                view.setScaleType(ImageView.ScaleType.FIT_XY);
            }
        };
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(NewsListActivity.this, NnDetailActivity.class);
                // Passes the item's infoId, this screen's own "typeName" extra as the news name,
                // and the current title bar color.
                intent.putExtra("newsId",adapter.getItem(position).infoId);
                intent.putExtra("newsName",getIntent().getStringExtra("typeName"));
                intent.putExtra("appTitleColor", Constant.titleBarColor);
                startActivity(intent);
            }
        });


    }
}
