/*
 * Shows the user's own pictures in sections, all from one collection request: each section is a
 * header with month and year and a four-column grid of its pictures. initData sends the request
 * and refills the shared sections list, which the adapter's overrides read for counts, headers and
 * images; finishLoading then stops the indicator chosen by loadState. Pull-to-refresh and each
 * praise event call initData again, and load-more is switched off. Tapping a picture opens the
 * gallery with the pictures of its section.
 */
package com.sylevo.mobileschool.home.schoolscenery;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Rect;
import android.os.Parcelable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.common.communication.ServiceGenerator;
import com.sylevo.mobileschool.common.communication.model.GalleryBean;
import com.sylevo.mobileschool.common.communication.model.MySceneryBean;
import com.sylevo.mobileschool.common.communication.model.PraiseClickedEvent;
import com.sylevo.mobileschool.common.recyclerview.BaseAdapterHelper;
import com.sylevo.mobileschool.common.recyclerview.SectionedXRecyclerView;
import com.sylevo.mobileschool.common.recyclerview.SimpleSectionedRecyclerViewAdapter;
import com.sylevo.mobileschool.common.ui.BaseFragment;
import com.sylevo.mobileschool.databinding.SchoolSceneryMyFragmentBinding;
import com.sylevo.mobileschool.home.schoolscenery.gallery.GalleryActivity;
import com.sylevo.mobileschool.home.schoolscenery.gallery.SceneryGalleryPageAdapter;
import com.sylevo.mobileschool.util.CommonUtils;
import com.sylevo.mobileschool.util.Constant;
import com.kymjs.rxvolley.rx.RxBus;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Subscription;
import rx.functions.Action1;

public class MySceneryFragment extends BaseFragment {

    /**
     * Load modes kept in loadState. Only STATE_INIT shows the full-screen progress view, and
     * finishLoading ends the indicator that matches.
     */
    public static int STATE_REFRESH = 1;
    public static int STATE_LOAD_MORE = 2;
    public static int STATE_INIT = 3;
    public int loadState;

    private SchoolSceneryMyFragmentBinding binding;
    /**
     * 6 dp in pixels, set in initViews and shared by the decoration and the cell-size arithmetic
     * in onBindItem.
     */
    private int spacing;

    /**
     * Neither is changed in this class, so offset stays 0 and the no-data check in the callback
     * applies to every load.
     */
    public int pageSize = 20;
    public int offset = 0;
    private SimpleSectionedRecyclerViewAdapter<MySceneryBean.MySceneryListBean, BaseAdapterHelper> adapter;
    /**
     * Filled by initData's callback and read by the adapter overrides and the click handler, which
     * index it by section number.
     */
    public List<MySceneryBean.MySceneryListBean> sections = new ArrayList<>();
    private Subscription subscription;

    @Override
    public void onDestroy() {
        if (!subscription.isUnsubscribed())
            subscription.unsubscribe();
        super.onDestroy();
    }

    @Override
    protected void initData() {
        // Only the first load and praise reloads show the full-screen progress view; a pull
        // refresh has its own indicator.
        if (loadState == STATE_INIT) {
            binding.progress.setVisibility(View.VISIBLE);
        }

        ServiceGenerator.getPlainService().getMySceneryCollection(Constant.accessToken)
                .enqueue(new Callback<MySceneryBean>() {
                    @Override
                    public void onFailure(Call<MySceneryBean> call, Throwable t) {
                        // The indicator stops before the detached check; only the toast needs an
                        // activity.
                        finishLoading();
                        if (getActivity() == null)
                            return;
                        showToast(getString(R.string.load_fail));
                    }

                    @Override
                    public void onResponse(Call<MySceneryBean> call, Response<MySceneryBean> response) {
                        finishLoading();
                        if (getActivity() == null)
                            return;
                        MySceneryBean bean = response.body();
                        if (bean != null && bean.result.equals("1")) {
                            // Every successful response replaces the sections, an empty one too.
                            sections.clear();
                            if (bean.data != null) {
                                sections.addAll(bean.data);
                            }
                            // The adapter reads sections directly, so this full notify is what
                            // makes the new data show.
                            adapter.notifyDataSetChanged();

                            if (offset == 0) {
                                if (bean.data == null || (bean.data != null && bean.data.size() == 0)) {
                                    showToast(getString(R.string.no_data));
                                }
                            }
                        } else {
                            showToast(getString(R.string.load_fail));
                        }

                    }
                });
    }

    @Override
    protected void initViews() {

        spacing = CommonUtils.dip2px(getContext(), 6);
        final GridLayoutManager manager = new GridLayoutManager(getContext(), 4);

        binding.sectionedXRecyclerView.setLayoutManager(manager);
        binding.sectionedXRecyclerView.addItemDecoration(new SectionedXRecyclerView.SectionedItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state, int position, int offset) {
                // offsets -1 and -2 get no spacing
                if (offset != -1 && offset != -2) {
                    // The column comes from offset % 4. Outer columns get a full spacing on their
                    // screen edge and half inside, and middle ones half on each side, so a row
                    // holds five spacings and each gap between cells is spacing/2 + spacing/2.
                    // Cells from the fifth one of a section on (offset / 4 > 0) get spacing on
                    // top, so a section's first row sits right under its header.
                    int mod = offset % 4;
                    if (mod == 0) {
                        outRect.left = spacing;
                        outRect.right = spacing / 2;
                    } else if (mod == 3) {
                        outRect.right = spacing;
                        outRect.left = spacing / 2;
                    } else {
                        outRect.left = spacing / 2;
                        outRect.right = spacing / 2;
                    }
                    if (offset / 4 > 0) {
                        outRect.top = spacing;
                    }
                }
            }
        });

        adapter = new SimpleSectionedRecyclerViewAdapter<MySceneryBean.MySceneryListBean, BaseAdapterHelper>(
                getContext(), R.layout.school_scenery_my_header,
                R.layout.school_scenery_my_item) {


            @Override
            protected void onBindItem(BaseAdapterHelper helper, int section, int offset) {

                ImageView imageView = (ImageView) helper.itemView.findViewById(R.id.my_img_v);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                // Cell width is the screen less those five spacings, split in four; e.g. 1080 px
                // with spacing 18 gives (1080 - 90) / 4 = 247 after integer division.
                int width = (CommonUtils.getScreenWidth(MySceneryFragment.this.getContext()) - spacing * 5) / 4;
                imageView.setLayoutParams(new LinearLayout.LayoutParams(width, width));
                imageView.requestLayout();

                // The image URL is read straight from sections by section and offset, so sections
                // must still match what the adapter counted.
                DrawableRequestBuilder requestBuilder = Glide.with(MySceneryFragment.this.getContext())
                        .load(MySceneryFragment.this.sections.get(section).list.get(offset).imgUrl);

                requestBuilder.skipMemoryCache(true)
                        .thumbnail(0.5f)
                        .centerCrop()
                        .crossFade()
                        .placeholder(R.mipmap.home_campus_news_default_img)
                        .into(imageView);
            }

            @Override
            protected void onBindFooter(BaseAdapterHelper helper, int section) {
            }

            @Override
            protected void onBindHeader(BaseAdapterHelper helper, int section) {

                // A header whose date is null or empty returns without setting its texts.
                if (MySceneryFragment.this.sections.get(section).credate == null
                        || TextUtils.isEmpty(MySceneryFragment.this.sections.get(section).credate)){
                    return;
                }
                // credate needs at least seven characters: characters 5 and 6 become the month
                // text with a trailing "/", and characters 0 to 3 become the year.
                helper.setText(R.id.header_month_tv, String.format("%s/", MySceneryFragment.this.sections.get(section).credate.substring(5, 7)));
                helper.setText(R.id.header_year_tv, MySceneryFragment.this.sections.get(section).credate.substring(0,4));
            }

            @Override
            protected int getItemCountForSection(int section) {
                // A section whose list is empty counts 0 items, and so does any section while
                // sections is empty.
                if (MySceneryFragment.this.sections != null && MySceneryFragment.this.sections.size() > 0 && MySceneryFragment.this.sections.get(section).list.size() > 0) {
                    return MySceneryFragment.this.sections.get(section).list.size();
                }

                return 0;
            }

            @Override
            protected int getSectionCount() {
                return MySceneryFragment.this.sections.size();
            }

        };
        adapter.setOnItemClickListener(new SimpleSectionedRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int section, int position) {
                // position indexes the clicked section's list, and only that section's pictures go
                // to the gallery. The like count is turned into text and the name is left empty.
                Intent intent = new Intent(getContext(), GalleryActivity.class);
                intent.putExtra("hasTitleBar", true);
                intent.putExtra("location",position);
                List<GalleryBean> beanList = new ArrayList<>(sections.get(section).list.size());
                for (MySceneryBean.MySceneryListBean.MySceneryDateListBean bean : sections.get(section).list){
                    GalleryBean galleryBean = new GalleryBean(bean.id,bean.imgUrl,bean.place,
                            ""+bean.count,bean.description,"",bean.createTime,bean.click,bean.collection);
                    beanList.add(galleryBean);
                }

                intent.putParcelableArrayListExtra("beanList", (ArrayList<? extends Parcelable>) beanList);
                intent.putExtra("adapterClass", SceneryGalleryPageAdapter.class);
                startActivity(intent);
            }
        });
        binding.sectionedXRecyclerView.setAdapter(adapter);
        // Load-more is switched off; the empty onLoadMore below goes with that.
        binding.sectionedXRecyclerView.setLoadingMoreEnabled(false);
        binding.sectionedXRecyclerView.setLoadingListener(new SectionedXRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

                // A pull refresh reloads the whole collection, and finishLoading then ends the
                // refresh animation.
                loadState = STATE_REFRESH;
                initData();
            }

            @Override
            public void onLoadMore() {

            }
        });

        // Any praise event reloads the collection with the full-screen progress view; errors from
        // the bus are ignored, and onDestroy ends the subscription.
        subscription = RxBus.getDefault().take(PraiseClickedEvent.class).subscribe(new Action1<PraiseClickedEvent>() {
            @Override
            public void call(PraiseClickedEvent praiseClickedEvent) {
                loadState = STATE_INIT;
                initData();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

            }
        });
    }

    //加载完成
    public void finishLoading() {
        if (loadState == STATE_REFRESH) {
            binding.sectionedXRecyclerView.refreshComplete();
        } else if (loadState == STATE_LOAD_MORE) {
            binding.sectionedXRecyclerView.loadMoreComplete();
        } else if (loadState == STATE_INIT) {
            binding.progress.setVisibility(View.GONE);
        }

    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        binding = DataBindingUtil.inflate(inflater, R.layout.school_scenery_my_fragment, container, false);
        rootView = binding.getRoot();
        // Set here so the first initData shows the progress view.
        loadState = STATE_INIT;
        return rootView;
    }
   }
