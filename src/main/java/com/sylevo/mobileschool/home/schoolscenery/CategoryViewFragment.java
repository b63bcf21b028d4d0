/*
 * Shows school scenery categories in a two-column grid, each card with a cover image, a picture
 * count and up to three thumbnails, and opens a gallery of a category's pictures when its card is
 * tapped. createView inflates the layout and sets loadMode to the first-load mode; initViews
 * builds the adapter, the click handler, the spacing and the refresh listeners; initData requests
 * a page of categories using offset and pageSize. The refresh and load-more listeners set loadMode
 * and the paging fields before calling initData, and finishLoading stops the indicator matching
 * that mode. A card tap checks the count first, then fetches that many pictures and hands them to
 * openGallery.
 */
package com.sylevo.mobileschool.home.schoolscenery;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.common.communication.ServiceGenerator;
import com.sylevo.mobileschool.common.communication.model.CategoryBean;
import com.sylevo.mobileschool.common.communication.model.GalleryBean;
import com.sylevo.mobileschool.common.communication.model.LatestPublishBean;
import com.sylevo.mobileschool.common.crash.CrashApplication;
import com.sylevo.mobileschool.common.recyclerview.BaseAdapterHelper;
import com.sylevo.mobileschool.common.recyclerview.BaseQuickAdapter;
import com.sylevo.mobileschool.common.recyclerview.QuickAdapter;
import com.sylevo.mobileschool.common.ui.BaseFragment;
import com.sylevo.mobileschool.databinding.SchoolSceneryBaseFragmentBinding;
import com.sylevo.mobileschool.home.schoolscenery.gallery.GalleryActivity;
import com.sylevo.mobileschool.home.schoolscenery.gallery.SceneryGalleryPageAdapter;
import com.sylevo.mobileschool.util.CommonUtils;
import com.sylevo.mobileschool.util.Constant;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CategoryViewFragment extends BaseFragment {

    private SchoolSceneryBaseFragmentBinding binding;
    private QuickAdapter<CategoryBean.CategoryListBean> adapter;
    /**
     * Load modes stored in loadMode; initData uses them to decide whether to clear the grid and
     * show the progress view, and finishLoading uses them to pick the indicator to stop.
     */
    public static int MODE_REFRESH = 1;
    public static int MODE_LOAD_MORE = 2;
    public static int MODE_FIRST_LOAD = 3;
    public int loadMode;
    /**
     * Paging values sent with every category request: refresh resets them to 0 and 20, and each
     * load-more adds 20 to both.
     */
    public int pageSize = 20;
    public int offset = 0;


    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        // Refresh and first load empty the grid before asking, so their result replaces the rows;
        // load-more keeps the rows and appends.
        if (loadMode != MODE_LOAD_MORE) {
            if (adapter.getData() != null && adapter.getData().size() > 0)
                adapter.clear();
        }

        if (loadMode == MODE_FIRST_LOAD)
            binding.progress.setVisibility(View.VISIBLE);
        ServiceGenerator.getPlainService().getGetCategory(Constant.accessToken, offset, pageSize).enqueue(new Callback<CategoryBean>() {
            @Override
            public void onResponse(Call<CategoryBean> call, Response<CategoryBean> response) {
                // Indicators are stopped before the attachment check, so they end even after the
                // fragment has left its activity.
                finishLoading();
                // getString and the toast need an attached fragment; with no activity the response
                // is dropped.
                if (getActivity() == null)
                    return;
                CategoryBean bean = response.body();
                if (bean != null && bean.result.equals("1")) {
                    if (bean.data != null && bean.data.size() > 0) {
                        adapter.addAll(bean.data);
                    }
                    // An empty first page, on first load or refresh, shows a no-data hint; an
                    // empty later page adds nothing and stays silent.
                    if (offset == 0) {
                        if (bean.data == null || bean.data.size() == 0) {
                            Toast.makeText(getActivity(), getString(R.string.no_data), Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                } else {
                    // Covers both an empty body and a result other than "1".
                    Toast.makeText(getActivity(), getString(R.string.load_fail), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CategoryBean> call, Throwable t) {
                finishLoading();
                if (getActivity() == null)
                    return;
                Toast.makeText(getActivity(), getString(R.string.load_fail), Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * 初始化视图
     */
    @Override
    protected void initViews() {

        adapter = new QuickAdapter<CategoryBean.CategoryListBean>(getActivity(), R.layout.school_scenery_category_item) {
            @Override
            protected void convert(BaseAdapterHelper holder, CategoryBean.CategoryListBean item) {
                holder.setText(R.id.category_item_title_tv, item.typeName);
                // A missing or empty count is shown as 0; otherwise the count is shown as it is,
                // with the same suffix.
                holder.setText(R.id.category_item_count_tv, TextUtils.isEmpty(item.number) ? "0张" : (item.number + "张"));
                ImageView bigIv = holder.retrieveView(R.id.big_iv);
                bigIv.setAdjustViewBounds(true);
                bigIv.setScaleType(ImageView.ScaleType.FIT_XY);
                // The cover loads through the application context without memory caching, cropped
                // to fill the view, with a default image until it arrives.
                DrawableRequestBuilder<String> builder = Glide.with(CrashApplication.getAppContext()).load(item.image);
                builder.skipMemoryCache(true);
                builder.centerCrop();
                builder.crossFade();
                builder.placeholder(R.mipmap.home_campus_news_default_img);
                builder.into(bigIv);

                ImageView smallOneIv = holder.retrieveView(R.id.small_one_iv);
                ImageView smallTwoIv = holder.retrieveView(R.id.small_two_iv);
                ImageView smallThreeIv = holder.retrieveView(R.id.small_three_iv);

                LinearLayout smallImageLl = holder.getView(R.id.small_image_ll);
                // Both branches set every thumbnail's visibility, because a recycled card may
                // still show views from an earlier item.
                if (item.list != null && item.list.size() > 0) {

                    // Visibility follows the list size: with two entries the first two thumbnails
                    // show and the third is hidden.
                    holder.setVisible(R.id.small_one_iv, item.list.size() >= 1);
                    holder.setVisible(R.id.small_two_iv, item.list.size() >= 2);
                    holder.setVisible(R.id.small_three_iv, item.list.size() >= 3);

                    smallImageLl.setVisibility(View.VISIBLE);


                    List<ImageView> imageViewList = new ArrayList<>();
                    imageViewList.add(smallOneIv);
                    imageViewList.add(smallTwoIv);
                    imageViewList.add(smallThreeIv);
                    // Loads at most three thumbnails and stops early when the list is shorter;
                    // each request asks for a half-size preview first.
                    for (int i = 0; i < 3 && i < item.list.size(); i++) {
                        ImageView imageView = imageViewList.get(i);
                        imageView.setAdjustViewBounds(true);
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        DrawableRequestBuilder<String> builder1 = Glide.with(getActivity()).load(item.list.get(i).imgUrl);
                        builder1.skipMemoryCache(true);
                        builder1.thumbnail(0.5f);
                        builder1.centerCrop();
                        builder1.crossFade();
                        builder1.placeholder(R.mipmap.home_campus_news_default_img);
                        builder1.into(imageView);
                    }

                } else {
                    smallImageLl.setVisibility(View.GONE);
                    holder.setVisible(R.id.small_three_iv, false);
                    holder.setVisible(R.id.small_two_iv, false);
                    holder.setVisible(R.id.small_one_iv, false);
                }
            }


        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A missing or empty number counts as zero. A zero count shows a hint and sends no
                // request.
                CategoryBean.CategoryListBean bean = adapter.getData().get(position);
                String number = bean.number;
                int num = 0;
                if (!TextUtils.isEmpty(number))
                    num = Integer.valueOf(number);
                if (num == 0) {
                    showToast(getString(R.string.this_category_no_pic));
                    return;
                }
                // The progress view is shown for the picture request and hidden in both callbacks.
                binding.progress.setVisibility(View.VISIBLE);
                // Asks from offset 0 for exactly as many pictures as the card's count, for this
                // category's id, so the gallery gets them all in one response.
                ServiceGenerator.getPlainService()
                        .getGetLatestPublish(Constant.accessToken, 0, num, 1, 2, bean.id)
                        .enqueue(new Callback<LatestPublishBean>() {
                            @Override
                            public void onResponse(Call<LatestPublishBean> call, Response<LatestPublishBean> response) {
                                binding.progress.setVisibility(View.GONE);
                                if (getActivity() == null)
                                    return;
                                LatestPublishBean bean = response.body();
                                if (bean != null && bean.result.equals("1")) {
                                    // A successful but empty result opens nothing and shows no
                                    // message.
                                    if (bean.data != null && bean.data.size() > 0) {
                                        openGallery(bean.data);
                                    }
                                } else {
                                    Toast.makeText(getActivity(), getString(R.string.load_fail), Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onFailure(Call<LatestPublishBean> call, Throwable t) {
                                binding.progress.setVisibility(View.GONE);
                                if (getActivity() == null)
                                    return;
                                Toast.makeText(getActivity(), getString(R.string.load_fail), Toast.LENGTH_SHORT).show();
                            }
                        });
            }
        });

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
        binding.xRecyclerView.setLayoutManager(gridLayoutManager);
        binding.xRecyclerView.setAdapter(adapter);
        binding.xRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Subtracts one for the refresh header at adapter position 0, so the first card
                // gets position 0 and the header gets -1.
                int position = parent.getChildAdapterPosition(view) - 1;
                int spanCount = 2;
                int space = CommonUtils.dip2px(getActivity(), 10f);
                // Java's remainder keeps the sign, so the header's -1 falls to the last branch and
                // gets half spacing on both sides.
                int column = position % spanCount;
                // With a space of 10dp, the left card gets 10 on its outer edge and 5 inside, and
                // the right card 5 inside and 10 outside, so the gap between cards (5 plus 5)
                // matches the outer margins.
                if (column == 0) {
                    outRect.left = space;
                    outRect.right = space / spanCount;
                } else if (column == spanCount - 1) {
                    outRect.right = space;
                    outRect.left = space / spanCount;
                } else {
                    outRect.right = outRect.left = space / spanCount;
                }
                if (position >= 0) {
                    // 除头部外，每一项顶部留出间距
                    outRect.top = space;
                }
            }
        });
        binding.xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                loadMode = MODE_REFRESH;
                offset = 0;
                pageSize = 20;
                initData();
            }

            @Override
            public void onLoadMore() {
                loadMode = MODE_LOAD_MORE;
                // First load asks for offset 0 and 20 rows, then offset 20 and 40, then 40 and 60.
                offset += 20;
                pageSize += 20;
                initData();
            }
        });
    }

    /**
     * Ends only the indicator belonging to the current mode: the list header, the list footer or
     * the progress view.
     */
    public void finishLoading() {
        if (loadMode == MODE_REFRESH) {
            binding.xRecyclerView.refreshComplete();
        } else if (loadMode == MODE_LOAD_MORE) {
            binding.xRecyclerView.loadMoreComplete();
        } else if (loadMode == MODE_FIRST_LOAD) {
            binding.progress.setVisibility(View.GONE);
        }
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        binding = DataBindingUtil.inflate(inflater, R.layout.school_scenery_base_fragment, container, false);
        rootView = binding.getRoot();
        // Set here so the first initData call shows the progress view and finishLoading later
        // hides it.
        loadMode = MODE_FIRST_LOAD;
        return rootView;
    }

    /**
     * Converts each picture record into a parcelable GalleryBean, storing an empty number as "0",
     * and passes the list and the page adapter class to the gallery screen.
     */
    private void openGallery(List<LatestPublishBean.LatestPublishListBean> beanList) {
        if (beanList.size() > 0) {
            Intent intent = new Intent(getActivity(), GalleryActivity.class);
            intent.putExtra("hasTitleBar", false);
            ArrayList<GalleryBean> resultList = new ArrayList<>(beanList.size());
            for (LatestPublishBean.LatestPublishListBean bean : beanList) {
                GalleryBean galleryBean = new GalleryBean(bean.id, bean.image, bean.place, TextUtils.isEmpty(bean.number) ? "0" : bean.number, bean.description,
                        bean.createName, bean.createtime, bean.click, bean.collection);
                resultList.add(galleryBean);
            }

            // putExtra replaces the earlier value for this key, so the gallery receives true.
            intent.putExtra("hasTitleBar", true);
            intent.putParcelableArrayListExtra("beanList", resultList);
            intent.putExtra("adapterClass", SceneryGalleryPageAdapter.class);
            startActivity(intent);
        } else {
            showToast(getString(R.string.this_category_no_pic));
        }
    }


}
