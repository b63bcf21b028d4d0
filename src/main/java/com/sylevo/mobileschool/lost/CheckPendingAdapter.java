/*
 * Binds lost-and-found posts into RecyclerView rows showing author, avatar, time, title, text,
 * place, an optional lost/found label, a picture grid and a list of replies. Each bind stores the
 * row position as the item view's tag. Whole-row clicks read that tag and pass it to the
 * OnRecyclerViewItemClickListener, while reply taps build a CommentConfig from it for the
 * CirclePresenter given through setPresenter. Picture taps open GalleryActivity with the post's
 * image URLs. setData replaces the list and redraws every row.
 */
package com.sylevo.mobileschool.lost;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.common.communication.model.GalleryBean;
import com.sylevo.mobileschool.common.communication.model.LostFoundListBean;
import com.sylevo.mobileschool.common.crash.CrashApplication;
import com.sylevo.mobileschool.common.util.LvHeightUtil;
import com.sylevo.mobileschool.common.view.AllListView;
import com.sylevo.mobileschool.common.view.GlideCircleTransform;
import com.sylevo.mobileschool.common.view.NoScrollGridView;
import com.sylevo.mobileschool.common.widget.CommentConfig;
import com.sylevo.mobileschool.home.schoolscenery.gallery.GalleryActivity;
import com.sylevo.mobileschool.lost.presenter.CirclePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 待处理 adapter
 */
public class CheckPendingAdapter extends RecyclerView.Adapter<CheckPendingAdapter.ViewHolder> implements View.OnClickListener {


    /**
     * Overwritten with the id of each post as it is bound, so it holds the most recently bound
     * row, not the selected one.
     */
    public String currentId;
    public Context context;
    /**
     * May stay null; getItemCount then reports 0, so no row is bound.
     */
    public List<LostFoundListBean.LostFoundBean> data = null;
    private OnRecyclerViewItemClickListener itemClickListener = null;
    private CirclePresenter presenter;
    /**
     * Compared in onBindViewHolder to decide whether the lost/found label is shown.
     */
    public String listFilter;

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public TextView titleView;
        public TextView contentView;
        public TextView placeView;
        public ImageView avatarView;
        public NoScrollGridView picGrid;
        public AllListView revertList;
        public ImageView replyButton;
        public TextView typeView;
        public TextView timeView;
        public LinearLayout labelLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.people_name_tv);
            timeView = (TextView) itemView.findViewById(R.id.lost_time_tv);
            titleView = (TextView) itemView.findViewById(R.id.lost_title_tv);
            contentView = (TextView) itemView.findViewById(R.id.lost_content_tv);
            placeView = (TextView) itemView.findViewById(R.id.lost_place_tv);
            typeView = (TextView) itemView.findViewById(R.id.lost_or_found_type);
            avatarView = (ImageView) itemView.findViewById(R.id.topic_peopleImg_iv);
            labelLayout = (LinearLayout) itemView.findViewById(R.id.lost_or_found_label_ll);
            picGrid = (NoScrollGridView) itemView.findViewById(R.id.lost_grid_pic);
            revertList = (AllListView) itemView.findViewById(R.id.revert_lv);
            replyButton = (ImageView) itemView.findViewById(R.id.hf_iv);
        }
    }

    public CheckPendingAdapter(Fragment fragment, Context context, ArrayList<LostFoundListBean
            .LostFoundBean> list, String listFilter) {
        this.context = context;
        this.data = list;
        this.listFilter = listFilter;
    }

    @Override
    public void onClick(View v) {
        if (itemClickListener != null) {
            // The tag is the position stored in onBindViewHolder. The cast to int relies on every
            // row having been bound before it can be clicked.
            itemClickListener.onItemClick2(v, (int) v.getTag());
        }
    }

    public void setPresenter(CirclePresenter presenter) {
        this.presenter = presenter;
    }

    public void setData(List<LostFoundListBean.LostFoundBean> list) {
        this.data = list;
        // Replaces the reference rather than copying the list, then redraws all rows.
        this.notifyDataSetChanged();
    }

    @Override
    public CheckPendingAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.lost_and_found_list_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        // The adapter itself listens on every row, so one listener serves all rows and the
        // position comes from the tag.
        view.setOnClickListener(this);
        return viewHolder;
    }


    /**
     * Reassigned on each bind, so these hold the adapters of the last bound row only.
     */
    private NoScrollGridAdapter gridAdapter;
    public RevertAdapter revertAdapter;


    public void setOnItemClickListener(final OnRecyclerViewItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(final CheckPendingAdapter.ViewHolder holder, int position) {
        final LostFoundListBean.LostFoundBean item = data.get(position);
        holder.nameView.setText(item.userName);
        holder.timeView.setText(item.createTime);
        holder.titleView.setText(item.title);
        holder.contentView.setText(item.content);
        holder.placeView.setText(item.place);
        DrawableRequestBuilder avatarRequest = Glide.with(CrashApplication
                .getAppContext())
                .load(item.userImageUrl);
        // The avatar loads through the application context, shows the default avatar until ready
        // and is cropped to a circle.
        avatarRequest.placeholder(R.mipmap.mine_avator_default);
        avatarRequest.transform(new GlideCircleTransform(context));
        avatarRequest.into(holder.avatarView);
        holder.avatarView.setAdjustViewBounds(true);
        holder.avatarView.setScaleType(ImageView.ScaleType.FIT_XY);

        if (item.type != null && !TextUtils.isEmpty(item.type) && listFilter == "") {
            holder.labelLayout.setVisibility(View.VISIBLE);
            // Type "1" shows the lost label on a purple background. Any other non-empty type shows
            // the found label on red.
            if (item.type != null && item.type.equals("1")) {
                holder.typeView.setText(context.getResources().getString(R.string.lost_property));
                holder.labelLayout.setBackgroundResource(R.mipmap.lost_purple_icon);
            } else {
                holder.typeView.setText(context.getResources().getString(R.string.found));
                holder.labelLayout.setBackgroundResource(R.mipmap.lost_red_icon);
            }
        } else {
            holder.labelLayout.setVisibility(View.GONE);
        }

        // Each bind creates new adapters for the nested grid and reply list, so a recycled row
        // never shows the previous post's pictures or replies.
        gridAdapter = new NoScrollGridAdapter(context, item.imageUrl);
        holder.picGrid.setAdapter(gridAdapter);
        holder.picGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, GalleryActivity.class);
                intent.putExtra("hasTitleBar", true);
                // location is the tapped picture index. beanList holds one GalleryBean per image
                // URL in the same order, with all other fields empty. For example, tapping the
                // second of three pictures sends location 1 and three beans.
                intent.putExtra("location", position);
                ArrayList<GalleryBean> galleryBeanList = new ArrayList<>(item.imageUrl.size
                        ());
                for (int i = 0; i < item.imageUrl.size(); i++) {
                    galleryBeanList.add(new GalleryBean("", item.imageUrl.get(i), "", "", "",
                            "", "", "", ""));

                }
                intent.putParcelableArrayListExtra("beanList", galleryBeanList);
                intent.putExtra("adapterClass", LostGalleryPageAdapter.class);
                context.startActivity(intent);
            }
        });
        revertAdapter = new RevertAdapter(context, item.listReview);
        holder.revertList.setAdapter(revertAdapter);
        // Sizes the reply list from its children, so it must run after the adapter is set for this
        // item.
        LvHeightUtil.setListViewHeightBasedOnChildren(holder.revertList);
        holder.revertList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (presenter != null) {
                    CommentConfig config = new CommentConfig();
                    // The tag is read when tapped rather than captured at bind time, so it gives
                    // the position this holder was last bound to.
                    config.circlePosition = (int) holder.itemView.getTag();
                    // commentPosition is the tapped reply index, so the new comment answers that
                    // reply. The reply button below uses -1 to answer the post itself.
                    config.commentPosition = position;
                    config.commentType = CommentConfig.Type.PUBLIC;
                    presenter.showComment(config);
                }
            }
        });

        // Set after the listeners are attached but before any click can happen. Both the row click
        // and the comment clicks depend on it.
        holder.itemView.setTag(position);
        currentId = item.id;
        holder.replyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (presenter != null) {
                    CommentConfig config = new CommentConfig();
                    config.circlePosition = (int) holder.itemView.getTag();
                    config.commentPosition = -1;
                    config.commentType = CommentConfig.Type.PUBLIC;
                    presenter.showComment(config);
                }
            }
        });

    }


    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick2(View view, int position);
    }

}
