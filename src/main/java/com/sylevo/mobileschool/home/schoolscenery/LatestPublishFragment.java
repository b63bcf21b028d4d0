/*
 * Shows the newest published scenery pictures in a two-column staggered grid, filled page by page
 * from the latest-publish request. initViews builds the adapter, the spacing decoration and the
 * refresh and load-more listeners, subscribes to praise events, then calls loadData for the first
 * page. loadData and its callback share offset, pageSize and loadState with those listeners, and
 * finishLoading uses loadState to stop whichever indicator that load started. Tapping a picture
 * opens the gallery with every loaded item. Tapping the praise area sends a like request for that
 * row and writes the returned count back into it.
 */
package com.sylevo.mobileschool.home.schoolscenery;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.common.communication.ServiceGenerator;
import com.sylevo.mobileschool.common.communication.model.GalleryBean;
import com.sylevo.mobileschool.common.communication.model.LatestPublishBean;
import com.sylevo.mobileschool.common.communication.model.PraiseClickedEvent;
import com.sylevo.mobileschool.common.communication.model.UpdateImgBean;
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
import com.kymjs.rxvolley.rx.RxBus;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Subscription;
import rx.functions.Action1;

public class LatestPublishFragment extends BaseFragment {

    private SchoolSceneryBaseFragmentBinding binding;

    /**
     * Load modes kept in loadState. They decide whether loadData shows the full-screen progress
     * view and which indicator finishLoading ends.
     */
    public static int STATE_REFRESH = 1;
    public static int STATE_LOAD_MORE = 2;
    public static int STATE_INIT = 3;
    public int loadState;
    /**
     * Request window: offset is where the request starts and is reset to 0 for a fresh list, while
     * pageSize grows with each load-more (see onLoadMore).
     */
    public int pageSize = 20;
    public int offset = 0;
    private QuickAdapter<LatestPublishBean.LatestPublishListBean> adapter;
    /**
     * Praise-event subscription, made in initViews and ended in onDestroy.
     */
    private Subscription subscription;

    @Override
    protected void initData() {

    }

    private void loadData() {

        // A request from offset 0 starts a new list, so rows already shown are dropped first;
        // later pages are appended by the callback.
        if (offset == 0 && adapter.getData() != null) {
            if (adapter.getData().size() > 0)
                adapter.clear();
        }
        if (loadState == STATE_INIT) {
            binding.progress.setVisibility(View.VISIBLE);
        }

        // Retrofit runs these callbacks on the main thread after this method has returned, so they
        // see offset and loadState as they are at that time and may touch the adapter directly.
        ServiceGenerator.getPlainService().getGetLatestPublish(Constant.accessToken, offset, pageSize, 1, 2, "")
                .enqueue(new Callback<LatestPublishBean>() {
                    @Override
                    public void onFailure(Call<LatestPublishBean> call, Throwable t) {

                        // A failed request only stops the indicator; no message is shown.
                        finishLoading();
                    }

                    @Override
                    public void onResponse(Call<LatestPublishBean> call, Response<LatestPublishBean> response) {
                        finishLoading();
                        if (getActivity() == null)
                            return;
                        LatestPublishBean bean = response.body();
                        // Only a result of "1" counts as success; a missing body or any other
                        // result shows the load-fail toast.
                        if (bean != null && bean.result.equals("1")) {
                            if (bean.data != null && bean.data.size() > 0) {
                                adapter.addAll(bean.data);
                            }

                            // The no-data toast is for an empty first page only; an empty later
                            // page just adds nothing.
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
    public void onDestroy() {
        // Ends the bus subscription so praise events no longer reach this fragment once it is
        // destroyed.
        if (!subscription.isUnsubscribed())
            subscription.unsubscribe();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initViews() {


        binding.xRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));

        // spacing is 6 dp in pixels, and each column image gets half the screen minus one spacing,
        // which the decoration gives back as spacing/2 on each side. Example: 1080 px wide with
        // spacing 18 gives imgWidth 540 - 18 = 522, and 522 + 9 + 9 = 540 per column.
        final int spacing = CommonUtils.dip2px(getContext(), 6);
        final int imgWidth = CommonUtils.getScreenWidth(getContext()) / 2 - spacing;
        adapter = new QuickAdapter<LatestPublishBean.LatestPublishListBean>(getContext(), R.layout.school_scenery_latest_publish_item) {
            @Override
            protected void convert(final BaseAdapterHelper helper, final LatestPublishBean.LatestPublishListBean item) {

                // The first row of the list is not a data row, so the adapter position is shifted
                // by one to index the adapter's data, the same shift the decoration uses. The
                // value is fixed when the row is bound and is what the praise click passes on.
                final int position = helper.getAdapterPosition()-1;
                helper.setText(R.id.like_tv, TextUtils.isEmpty(item.number) ? "0" : item.number);
                // A click value of "0" shows the plain praise icon, any other non-empty value
                // shows the selected one, and a missing value shows the plain icon.
                if (!TextUtils.isEmpty(item.click)) {
                    helper.setImageDrawable(R.id.praise_iv, item.click.equals("0")
                            ? LatestPublishFragment.this.getResources().getDrawable(R.mipmap.praise_icon)
                            : LatestPublishFragment.this.getResources().getDrawable(R.mipmap.praise_selected_icon));
                } else {
                    helper.setImageDrawable(R.id.praise_iv,
                            LatestPublishFragment.this.getResources().getDrawable(R.mipmap.praise_icon));
                }
                // The height keeps the picture's aspect ratio at the fixed column width,
                // multiplying before dividing so integer division loses less; e.g. a 800x600
                // picture at width 522 gives 600*522/800 = 391. Without both sizes the cell is
                // square.
                int imgHeight = imgWidth;
                if (item != null && item.width > 0 && item.height > 0) {
                    imgHeight = item.height * imgWidth / item.width;
                }
                // The image view gets its final size here, before Glide has delivered anything, so
                // the cell's height does not depend on when the picture arrives.
                ImageView imageView = (ImageView) helper.itemView.findViewById(R.id.big_img_v);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setLayoutParams(new FrameLayout.LayoutParams(imgWidth, imgHeight));
                imageView.setBackgroundColor(Color.WHITE);
                imageView.requestLayout();

                // Glide skips the memory cache but keeps the source data on disk, and shows a
                // half-size thumbnail first.
                DrawableRequestBuilder requestBuilder = Glide.with(LatestPublishFragment.this.getContext()).load(item.image);
                requestBuilder
                        .fitCenter()
                        .crossFade()
                        .skipMemoryCache(true)
                        .thumbnail(0.5f)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(imageView);

                // praise() looks for like_tv inside the clicked view, so like_tv must sit inside
                // praise_ll.
                LinearLayout praise_ll = helper.getView(R.id.praise_ll);
                praise_ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        praise(v, position);
                    }
                });
            }
        };

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Each loaded item becomes a GalleryBean, using the creator's name or, when that
                // is empty, the updater's, and showing an empty like count as "0". The gallery
                // opens only when there is at least one item, and then with a title bar.
                Intent intent = new Intent(getContext(), GalleryActivity.class);
                intent.putExtra("hasTitleBar", false);
                intent.putExtra("location", position);

                List<LatestPublishBean.LatestPublishListBean> dataList = adapter.getData();
                if (dataList != null && dataList.size() > 0) {
                    List<GalleryBean> beanList = new ArrayList<>(dataList.size());
                    for (LatestPublishBean.LatestPublishListBean bean : dataList) {
                        String name = (TextUtils.isEmpty(bean.createName) ? bean.updateName : bean.createName);

                        GalleryBean galleryBean = new GalleryBean(bean.id, bean.image, bean.place,
                                TextUtils.isEmpty(bean.number) ? "0" : bean.number, bean.description, name
                                , bean.createtime, bean.click, bean.collection);

                        beanList.add(galleryBean);
                    }
                    intent.putExtra("hasTitleBar", true);
                    intent.putParcelableArrayListExtra("beanList", (ArrayList<? extends Parcelable>) beanList);
                    intent.putExtra("adapterClass", SceneryGalleryPageAdapter.class);
                    startActivity(intent);
                }


            }
        });
        binding.xRecyclerView.setAdapter(adapter);

        binding.xRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

                // Every cell gets spacing/2 on left and right. Rows from the first data row on
                // also get spacing on top, while layout position 0 (shifted to -1) gets none.
                int position = parent.getChildLayoutPosition(view)-1;
                outRect.left = spacing / 2;
                outRect.right = spacing / 2;
                if (position >= 0) {
                    outRect.top = spacing;
                }
            }
        });
        binding.xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh goes back to the first 20 rows; offset 0 makes loadData clear the list.
                loadState = STATE_REFRESH;
                offset = 0;
                pageSize = 20;
                loadData();
            }

            @Override
            public void onLoadMore() {

                // Each load-more moves offset on by 20 and also raises pageSize by 20, so after
                // two load-mores the request is offset 40, pageSize 60. Rows come back appended
                // because offset is not 0.
                loadState = STATE_LOAD_MORE;
                offset += 20;
                pageSize += 20;
                loadData();
            }
        });
        // Any praise event reloads from the first page with the full-screen progress view; errors
        // from the bus are ignored.
        subscription = RxBus.getDefault().take(PraiseClickedEvent.class).subscribe(new Action1<PraiseClickedEvent>() {
            @Override
            public void call(PraiseClickedEvent praiseClickedEvent) {
                loadState = STATE_INIT;
                pageSize = 20;
                offset = 0;
                loadData();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

            }
        });

        // First load: loadState is still STATE_INIT from createView, so the progress view shows.
        loadData();
    }

    //加载完成
    public void finishLoading() {
        // loadState is left unchanged here; the next refresh, load-more or praise event sets it
        // again.
        if (loadState == STATE_REFRESH) {
            binding.xRecyclerView.refreshComplete();
        } else if (loadState == STATE_LOAD_MORE) {
            binding.xRecyclerView.loadMoreComplete();
        } else if (loadState == STATE_INIT) {
            binding.progress.setVisibility(View.GONE);
        }

    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        binding = DataBindingUtil.inflate(inflater, R.layout.school_scenery_base_fragment, container, false);
        rootView = binding.getRoot();
        // Set before initViews runs its first loadData, so that load shows the progress view.
        loadState = STATE_INIT;
        return rootView;
    }

    private void praise(View view, int position) {
        // likeTv is taken from the clicked praise area of that row now, so the callback updates
        // that very view.
        final TextView likeTv = (TextView) view.findViewById(R.id.like_tv);
        final LatestPublishBean.LatestPublishListBean bean = adapter.getItem(position);
        // The progress view is hidden in both callbacks, except when the response arrives after
        // the fragment has left its activity.
        binding.progress.setVisibility(View.VISIBLE);
        ServiceGenerator.getPlainService().getGetLike(Constant.userName, Constant.accessToken, bean.id)
                .enqueue(new Callback<UpdateImgBean>() {
                    @Override
                    public void onFailure(Call<UpdateImgBean> call, Throwable t) {
                        binding.progress.setVisibility(View.GONE);
                        if (getActivity() == null)
                            return;
                        showToast(getString(R.string.load_fail));
                    }

                    @Override
                    public void onResponse(Call<UpdateImgBean> call, Response<UpdateImgBean> response) {
                        if (getActivity() == null)
                            return;
                        UpdateImgBean bean1 = response.body();
                        if (bean1 != null && bean1.result.equals("1")) {

                            // an empty count is shown as "0"
                            int oldNumber = TextUtils.isEmpty(bean.number) ? 0 : Integer.valueOf(bean.number);
                            // A higher returned count means the like was added, otherwise it was
                            // withdrawn. For example, old "5" with 6 back is a success, while 4 or
                            // 5 back is a cancel.
                            if (oldNumber < bean1.number){
                                showToast(getString(R.string.parise_success));
                            }else{
                                showToast(getString(R.string.parise_canceled));
                            }
                            // The new count is stored in the adapter's item, so a rebind keeps it,
                            // and is put in likeTv for the row already on screen.
                            bean.number = "" + bean1.number;
                            likeTv.setText(bean.number);
                        } else {
                            showToast(getString(R.string.load_fail));
                        }

                        binding.progress.setVisibility(View.GONE);
                    }
                });
    }

}
