/*
 * Shows the school overview screen: a horizontal list of entries whose type is "2" and a tag flow
 * of department names taken from entries whose type is "3". onCreate styles the title bar, creates
 * the lists and the adapter, and then starts loadOverview. That request's callback fills the
 * adapter and calls showDepartments. Tapping a list entry opens SchoolOverviewDetailActivity with
 * its id and type, and tapping a tag opens SchoolOverviewTagDeatilActivity with the department id.
 * setupRecyclerView has to run before loadOverview, because the callback uses overviewAdapter.
 */
package com.sylevo.mobileschool.home.schooloverview;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.common.communication.ServiceGenerator;
import com.sylevo.mobileschool.common.communication.model.SchoolOverviewItemBean;
import com.sylevo.mobileschool.common.crash.CrashApplication;
import com.sylevo.mobileschool.common.recyclerview.BaseAdapterHelper;
import com.sylevo.mobileschool.common.recyclerview.BaseQuickAdapter;
import com.sylevo.mobileschool.common.recyclerview.QuickAdapter;
import com.sylevo.mobileschool.common.ui.BaseActivityWithDataBinding;
import com.sylevo.mobileschool.common.view.TagFlowLayout;
import com.sylevo.mobileschool.databinding.ActivitySchoolOverviewBinding;
import com.sylevo.mobileschool.util.CommonUtils;
import com.sylevo.mobileschool.util.Constant;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 校园概述
 */
public class SchoolOverviewActivity extends BaseActivityWithDataBinding {

    private ActivitySchoolOverviewBinding binding;
    private QuickAdapter<SchoolOverviewItemBean.SchoolOverviewListItemBean> overviewAdapter;
    /**
     * Holds every entry returned by the request, whatever its type, and showDepartments reads from
     * it.
     */
    private List<SchoolOverviewItemBean.SchoolOverviewListItemBean> overviewItems;//总数据
    private List<String> departmentNames;//部门名称列表
    /**
     * Its order matches departmentNames, so a tag's position also indexes the department used by
     * the tag click listener.
     */
    private List<SchoolOverviewItemBean.SchoolOverviewListItemBean.SchoolOverviewBottomBean>departments;//所有部门列表
    /**
     * Feeds the horizontal list, so its order is the adapter order that item clicks read through
     * getItem.
     */
    private List<SchoolOverviewItemBean.SchoolOverviewListItemBean>typeTwoItems;//type为2的头部数据列表
    public int columnCount;
    public static int defaultSpan = 3;
    /**
     * Sent as the search keyword of the list request. It is never changed here.
     */
    private String keyword = "";
    /**
     * Holds only the most recently inflated tag view.
     */
    private TextView tagView;
    private List<String> pendingNames = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_school_overview);
        columnCount = defaultSpan;
        //初始化标题栏
        if (Constant.titleBarColor != null && !TextUtils.isEmpty(Constant.titleBarColor)){
            binding.titleBar.rootLayout.setBackgroundColor(Color.parseColor(Constant.titleBarColor));
            if (!Constant.titleBarColor.equals("#F8F8F8") && !Constant.titleBarColor.equals("#f8f8f8")){
                //如果不是这个颜色，就要把标题和图标换白色
                binding.titleBar.titleTextView.setTextColor(this.getResources().getColor(R.color.bg_white));
                binding.titleBar.backButton.setImageDrawable(getResources().getDrawable(R.mipmap.return_white));
                binding.titleBar.rightButton.setImageDrawable(getResources().getDrawable(R.mipmap.search_btn));
            }
        }else {
            binding.titleBar.rootLayout.setBackgroundColor(this.getResources().getColor(R.color.title_bar_bg_color));
        }
        initTitleBar();
        initTitleText();
        // The lists must exist before the request starts, because its callback appends to them.
        typeTwoItems = new ArrayList<>();
        overviewItems = new ArrayList<>();
        departments = new ArrayList<>();
        departmentNames = new ArrayList<>();
        // Creates overviewAdapter, which the callback in loadOverview needs to call replaceAll.
        setupRecyclerView();
        loadOverview();
    }

    /**
     * 请求
     */
    private void loadOverview(){
        binding.progressBar.setVisibility(View.VISIBLE);

        // Retrofit's enqueue sends the request in the background and on Android delivers the
        // callbacks on the main thread, so the views can be updated there.
        ServiceGenerator.getPlainService().getGetSchoolSummaryList(Constant.accessToken,keyword,2).enqueue(new Callback<SchoolOverviewItemBean>() {
            @Override
            public void onResponse(Call<SchoolOverviewItemBean> call, Response<SchoolOverviewItemBean> response) {
                binding.progressBar.setVisibility(View.GONE);
                SchoolOverviewItemBean bean = response.body();
                // A null body, such as from a non-success HTTP response, and any result other than
                // "1" both show the load-failure toast.
                if(bean==null||TextUtils.isEmpty(bean.result)||!bean.result.equals("1")){
                    Toast.makeText(SchoolOverviewActivity.this,getString(R.string.load_fail),Toast.LENGTH_SHORT).show();
                }else {
                    if (bean.data==null){
                        // A missing list is replaced with an empty one, so the loops below do
                        // nothing and the no-data toast appears.
                        bean.data=new ArrayList<>();
                    }
                    // Entries with a null type or any type other than "2" are left out of the
                    // header list.
                    for (int i=0;i<bean.data.size();i++){
                        if (bean.data.get(i).type!=null&&bean.data.get(i).type.equals("2")){
                            typeTwoItems.add(bean.data.get(i));
                        }
                    }
                    overviewAdapter.replaceAll(typeTwoItems);
                    //全部数据
                    overviewItems.addAll(bean.data);
                    //显示部门
                    showDepartments(overviewItems);

                    // After the replacement above, data is never null here, so only an empty list
                    // triggers this toast, and it comes after the empty list and tags are shown.
                    if (bean.data==null||bean.data.size()==0){
                        Toast.makeText(SchoolOverviewActivity.this,getString(R.string.no_data),Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<SchoolOverviewItemBean> call, Throwable t) {
                binding.progressBar.setVisibility(View.GONE);
                Toast.makeText(SchoolOverviewActivity.this,getString(R.string.load_fail),Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initTitleText(){
        setTitle(this.getResources().getString(R.string.school_overview));
    }

    /**
     * 标签展示
     */
    private void showDepartments(List<SchoolOverviewItemBean.SchoolOverviewListItemBean> mDatas){
        // Removes the old tags before the department tags are built again.
        binding.flowLayout.removeAllViews();
        //获取数据方法
        for (int i=0;i<overviewItems.size();i++){
            // Putting the constant first means an entry with a null type is simply skipped.
            if ("3".equals(mDatas.get(i).type)){
                if (overviewItems.get(i).departmentList!=null){
                    departments.addAll(overviewItems.get(i).departmentList);
                }
            }
        }
        // Names are added in the same order as departments, so tag position N shows the name of
        // departments.get(N).
        if (mDatas!=null&&mDatas.size()>0){
            for (int i=0;i<departments.size();i++) {
                departmentNames.add(departments.get(i).name);
            }
            binding.flowLayout.setAdapter(new TagAdapter(departmentNames) {
                @Override
                public View getView(FlowLayout parent, int position, Object o) {
                    // Inflating with attachToRoot false gives the view layout params from
                    // flowLayout without adding it. The returned view is added by the caller.
                    tagView = (TextView) getLayoutInflater().inflate(R.layout.school_overview_department_item,
                            binding.flowLayout, false);
                    tagView.setText(departmentNames.get(position));
                    return tagView;
                }
            });

        }
        // The listener is set even when no tags were built.
        binding.flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                Intent intent = new Intent(SchoolOverviewActivity.this,SchoolOverviewTagDeatilActivity.class);
                // Depends on departments and the tag list keeping the same order.
                intent.putExtra("departmentId", departments.get(position).id);
                startActivity(intent);
                return false;
            }
        });
    }

    /**
     *头部数据展示
     */
    private void setupRecyclerView(){
        overviewAdapter = new QuickAdapter<SchoolOverviewItemBean.SchoolOverviewListItemBean>(this,R.layout.school_overview_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, SchoolOverviewItemBean.SchoolOverviewListItemBean bean) {
                // Forced visible on every bind, whatever the layout sets.
                helper.getView(R.id.school_overview_rl).setVisibility(View.VISIBLE);
                helper.setText(R.id.overview_tv,bean.description);
                ImageView imageView = helper.getImageView(R.id.overview_img);

                // Using the application context ties the Glide request to the app rather than to
                // this activity's lifecycle.
                DrawableRequestBuilder builder=Glide.with(CrashApplication.getAppContext()).load(bean.iconPath);

                // Skips Glide's memory cache, so each bind loads again from disk or the network,
                // and a half-size thumbnail is shown first.
                builder.skipMemoryCache(true);
                builder.thumbnail(0.5f);
                builder.centerCrop();
                builder.crossFade();
                builder.placeholder(R.mipmap.home_campus_news_default_img);
                builder.into(imageView);

                // FIT_XY stretches whatever drawable is set to fill the view's bounds.
                imageView.setAdjustViewBounds(true);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            }
        };

        overviewAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(SchoolOverviewActivity.this,SchoolOverviewDetailActivity.class);
                // The id and type go out under the extra keys "moduleId" and "type", which
                // SchoolOverviewDetailActivity reads back.
                intent.putExtra("moduleId",overviewAdapter.getItem(position).id);
                intent.putExtra("type",overviewAdapter.getItem(position).type);
                startActivity(intent);
            }
        });

        binding.schoolOverviewRecycler.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        binding.schoolOverviewRecycler.addItemDecoration(
                new RecyclerView.ItemDecoration(){
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        //除第一项外，设置左边距
                        int position = parent.getChildAdapterPosition(view);
                        // Leaving the first item without an offset means the 10dp gap, converted
                        // to pixels, appears only between items and not before the first one.
                        if (position != 0) {
                            outRect.left = CommonUtils.dip2px(SchoolOverviewActivity.this,10f);
                        }
                    }
                }
        );
        binding.schoolOverviewRecycler.setAdapter(overviewAdapter);
    }

}
