/*
 * Supplies image loading and the bottom info panel for scenery gallery pages built on
 * BaseGalleryPageAdapter. loadImage puts a centred spinner over each zoomable image and fills the
 * image from its URL through Glide. createExtraView binds a GalleryBean to the bottom panel, draws
 * its like and collection state, and wires the two buttons to togglePraise and toggleCollection.
 * Each toggle sends a Retrofit request and shows the panel's progress bar until the reply. On
 * success it updates the bean and the clicked button's icon and text, then posts a
 * PraiseClickedEvent on RxBus.
 */
package com.sylevo.mobileschool.home.schoolscenery.gallery;

import android.content.Context;
import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.common.communication.ServiceGenerator;
import com.sylevo.mobileschool.common.communication.model.GalleryBean;
import com.sylevo.mobileschool.common.communication.model.PraiseClickedEvent;
import com.sylevo.mobileschool.common.communication.model.UpdateImgBean;
import com.sylevo.mobileschool.common.crash.CrashApplication;
import com.sylevo.mobileschool.databinding.GalleryBottomBinding;
import com.sylevo.mobileschool.lost.selectimage.view.ZoomableImageView;
import com.sylevo.mobileschool.util.Constant;
import com.kymjs.rxvolley.rx.RxBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SceneryGalleryPageAdapter extends BaseGalleryPageAdapter<GalleryBean> {

    /**
     * Holds the request value from the latest toggleCollection call. Its response callback reads
     * the copy taken for its own request when choosing the text, icon and stored flag.
     */
    private String collectionState = "";

    /**
     * The image view's parent must be a FrameLayout, because the spinner is added to it with
     * FrameLayout parameters and centred over the image. A null bean leaves the page with no
     * spinner and no request.
     */
    @Override
    public void loadImage(final Context context, final GalleryBean object, final ZoomableImageView imageView) {
        if (object == null)
            return;
        final ProgressBar progressBar = new ProgressBar(context);
        Resources resources = context.getResources();
        int progressBarSize = (int) resources.getDimension(R.dimen.progress_bar_size);
        FrameLayout.LayoutParams progressBarParams = new FrameLayout.LayoutParams(progressBarSize, progressBarSize);
        progressBarParams.gravity = Gravity.CENTER;
        progressBar.setLayoutParams(progressBarParams);
        FrameLayout viewGroup = ((FrameLayout) imageView.getParent());
        viewGroup.addView(progressBar);
        // 圖片通過Glide加載
        BitmapTypeRequest<String> request = Glide.with(CrashApplication.getAppContext()).load(object.getImageUrl())
                .asBitmap();
        // Skipping the memory cache makes each load come from Glide's disk cache or the network,
        // never from a bitmap already held in memory.
        request.skipMemoryCache(true);
        request.placeholder(R.mipmap.home_campus_news_default_img);
        // A SimpleTarget hands back the bitmap so it can be set on the zoomable view directly. The
        // spinner is hidden only here, once the bitmap is ready.
        request.into((new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                if (imageView != null) {
                    imageView.setImageBitmap(bitmap);
                }
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
            }
        }));
    }

    /**
     * Inflates the panel without a parent, so the caller attaches the returned root. Both flags
     * are read the same way: "0" means off, any other non-empty value means on, and null or empty
     * falls back to off.
     */
    @Override
    public View createExtraView(final Context context, ViewGroup viewGroup, final GalleryBean gallery) {
        final GalleryBottomBinding binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.gallery_bottom, null, false);
        binding.setGallery(gallery);
        binding.positionText.setText(context.getString(R.string.position) + gallery.getLocation());
        binding.descriptionText.setText(context.getString(R.string.description) + gallery.getDescription());
        if (!TextUtils.isEmpty(gallery.getClick())) {
            binding.praiseIcon.setImageDrawable(gallery.getClick().equals("0") ? context.getResources().getDrawable(R.mipmap.praise_icon) : context.getResources().getDrawable(R.mipmap.praise_selected_icon));
        } else {
            binding.praiseIcon.setImageDrawable(context.getResources().getDrawable(R.mipmap.praise_icon));
        }
        if (!TextUtils.isEmpty(gallery.getCollection())) {
            binding.collectionIcon.setImageDrawable(gallery.getCollection().equals("0") ? context.getResources().getDrawable(R.mipmap.collection_icon) : context.getResources().getDrawable(R.mipmap.collection_selected_icon));
            // The text names the next action: an uncollected bean ("0") offers collection, and a
            // collected one offers un_collection.
            binding.collectionText.setText(gallery.getCollection().equals("0") ? context.getResources().getString(R.string.collection)
                    : context.getResources().getString(R.string.un_collection));
        } else {
            binding.collectionIcon.setImageDrawable(context.getResources().getDrawable(R.mipmap.collection_icon));
            binding.collectionText.setText(context.getResources().getString(R.string.collection));
        }
        // Each listener passes the clicked layout as v, and the toggles look up like_tv,
        // praise_iv, collection_tv and collection_iv inside it, so those ids must sit within the
        // matching layout.
        binding.praiseLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                togglePraise(context, v, gallery, binding);
            }
        });
        binding.collectionLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                toggleCollection(context, v, gallery, binding);
            }
        });
        return binding.getRoot();
    }

    /**
     * The request carries no wanted state; which way the like went is read from the count in the
     * reply.
     */
    private void togglePraise(final Context context, final View v, final GalleryBean gallery, final GalleryBottomBinding binding) {
        if (gallery == null) {
            return;
        }
        Call<UpdateImgBean> call = ServiceGenerator.getPlainService().getGetLike(Constant.userName, Constant.accessToken, gallery.getId());
        binding.progressBar.setVisibility(View.VISIBLE);
        call.enqueue(new Callback<UpdateImgBean>() {
            @Override
            public void onResponse(Call<UpdateImgBean> call, Response<UpdateImgBean> response) {
                binding.progressBar.setVisibility(View.GONE);
                UpdateImgBean result = response.body();
                // A missing body or any result other than "1" counts as failure and leaves the
                // bean and icons unchanged.
                if (result == null || !result.result.equals("1")) {
                    Toast.makeText(activity, activity.getString(R.string.load_fail), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (result.result.equals("1")) {
                    // The stored like count must hold a decimal integer. Example: stored "5" with
                    // reply number 6 means the like was added, so the success toast and selected
                    // icon show; a reply of 5 or 4 counts as cancelled and restores the plain
                    // icon.
                    int number = Integer.valueOf(gallery.getLikeCount());
                    if (number < result.number) {
                        Toast.makeText(activity, activity.getString(R.string.parise_success), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(activity, activity.getString(R.string.parise_canceled), Toast.LENGTH_SHORT).show();
                    }
                    // The bean keeps the new count so that the next toggle compares against it.
                    gallery.setLikeCount(result.number + "");
                    ((TextView) v.findViewById(R.id.like_tv)).setText(gallery.getLikeCount());
                    ((ImageView) v.findViewById(R.id.praise_iv)).setImageDrawable(number < result.number ? context.getResources().getDrawable(R.mipmap.praise_selected_icon) : context.getResources().getDrawable(R.mipmap.praise_icon));
                    RxBus.getDefault().post(new PraiseClickedEvent("category/latest"));
                } else {
                    Toast.makeText(activity, activity.getString(R.string.parise_fail), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<UpdateImgBean> call, Throwable t) {
                binding.progressBar.setVisibility(View.GONE);
                Toast.makeText(activity, activity.getString(R.string.load_fail), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Maps the bean's flag to a request code and sends it. On a "1" reply it writes the opposite
     * state back to the bean and the button.
     */
    private void toggleCollection(final Context context, final View v, final GalleryBean gallery, final GalleryBottomBinding binding) {
        if (gallery == null) {
            return;
        }
        // An empty or "0" flag requests "1" (collect); any other value requests "2" (remove).
        if (TextUtils.isEmpty(gallery.getCollection())) {
            collectionState = "1";
        } else {
            collectionState = !gallery.getCollection().equals("0") ? "2" : "1";
        }
        // The callback reads this copy, not the field, since another tap can overwrite the field
        // before this reply arrives.
        final String requestedState = collectionState;
        Call<UpdateImgBean> call = ServiceGenerator.getPlainService().addMyCollection(Constant.accessToken, gallery.getId(), requestedState);
        binding.progressBar.setVisibility(View.VISIBLE);
        call.enqueue(new Callback<UpdateImgBean>() {
            @Override
            public void onResponse(Call<UpdateImgBean> call, Response<UpdateImgBean> response) {
                binding.progressBar.setVisibility(View.GONE);
                UpdateImgBean result = response.body();
                if (result == null || !result.result.equals("1")) {
                    Toast.makeText(activity, activity.getString(R.string.opera_fail), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (result.result.equals("1")) {
                    Toast.makeText(activity, activity.getString(R.string.opera_success), Toast.LENGTH_SHORT).show();
                    ((TextView) v.findViewById(R.id.collection_tv)).setText(requestedState.equals("1") ? context.getString(R.string.un_collection) : context.getString(R.string.collection));
                    // Request "1" stores "1" with the selected icon and the un_collection text.
                    // Request "2" stores "0" with the plain icon and the collection text, so the
                    // next tap sends the opposite code.
                    gallery.setCollection(requestedState.equals("1") ? "1" : "0");
                    ((ImageView) v.findViewById(R.id.collection_iv)).setImageDrawable(requestedState.equals("1") ? context.getResources().getDrawable(R.mipmap.collection_selected_icon) : context.getResources().getDrawable(R.mipmap.collection_icon));
                    RxBus.getDefault().post(new PraiseClickedEvent("category/latest"));
                } else {
                    Toast.makeText(activity, activity.getString(R.string.opera_fail), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<UpdateImgBean> call, Throwable t) {
                binding.progressBar.setVisibility(View.GONE);
                Toast.makeText(activity, activity.getString(R.string.opera_fail), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
