/*
 * Backs a grid of apps whose cells can be deleted and reordered by drag. The list passed to the
 * constructor is used directly rather than copied, so removeItem and moveItem change the caller's
 * list too. Each mutator updates state and then calls notifyDataSetChanged, which makes getView
 * rebind cells from the current editMode, hiddenPosition and list order. Deleted apps are
 * collected in the static removedApps list, which each new adapter replaces with an empty one.
 */
package com.sylevo.mobileschool.home.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.common.communication.model.AppEditModule;
import com.sylevo.mobileschool.common.crash.CrashApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName:     DragGridViewAppAdapter
 * @Description: 首页子栏目状态适配器（编辑状态和原始状态）
 */
@SuppressWarnings("deprecation")
public class DragGridViewAppAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<AppEditModule> apps;
    /**
     * Row whose cell is drawn blank, such as the slot under a dragged item. INVALID_POSITION means
     * every cell is drawn normally.
     */
    private int hiddenPosition = AdapterView.INVALID_POSITION;
    private boolean editMode = false;
    /**
     * Shared by every instance and replaced by each constructor call, so it holds only the
     * deletions made since the most recent adapter was created.
     */
    public static List<AppEditModule> removedApps ;

    public DragGridViewAppAdapter(Context context, ArrayList<AppEditModule> apps) {
        this.context = context;
        removedApps = new ArrayList<>();
        this.apps = apps;
    }

    /**
     * Later items shift down by one. position must lie within the list, or ArrayList.remove
     * throws.
     */
    public void removeItem(int position) {
        this.apps.remove(position);

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return apps.size();
    }

    @Override
    public Object getItem(int position) {
        return this.apps.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder mHolder;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater
                    .inflate(R.layout.home_application_item, null);
            mHolder = new Holder();
            mHolder.itemLayout = (RelativeLayout) convertView
                    .findViewById(R.id.application_rl);
            mHolder.iconImage = (ImageView) convertView
                    .findViewById(R.id.application_img);
            mHolder.nameText = (TextView) convertView
                    .findViewById(R.id.application_name_tv);
            mHolder.promptText = (TextView) convertView
                    .findViewById(R.id.application_prompt_tv);
            mHolder.iconBgImage = (ImageView) convertView
                    .findViewById(R.id.application_img_bg);
            mHolder.deleteIcon = (ImageView) convertView
                    .findViewById(R.id.delete_icon);
            convertView.setTag(mHolder);
        } else {
            mHolder = (Holder) convertView.getTag();
        }

        mHolder.deleteIcon.setVisibility(editMode ? View.VISIBLE : View.GONE);
        // The listener captures the position this cell had when it was drawn. After removeItem,
        // notifyDataSetChanged makes getView bind the visible cells again, so each listener gets
        // its new position.
        mHolder.deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removedApps.add(apps.get(position));
                removeItem(position);
            }
        });
        // The hidden cell keeps its place in the grid but shows no name, icon or delete badge.
        if (position != hiddenPosition) {
            mHolder.iconImage.setVisibility(View.VISIBLE);
            mHolder.iconBgImage.setVisibility(View.VISIBLE);
            mHolder.deleteIcon.setVisibility(editMode ? View.VISIBLE : View.GONE);
            mHolder.nameText.setText(apps.get(position).name);
            // This loads app_icon through Glide, with a placeholder shown until the image arrives.
            Glide.with(CrashApplication.getAppContext())
                    .load(apps.get(position).app_icon)
                    .skipMemoryCache(true).centerCrop().crossFade().placeholder(R.mipmap.home_campus_news_default_img).into(mHolder.iconBgImage);
            mHolder.iconBgImage.setAdjustViewBounds(true);
            mHolder.iconBgImage.setScaleType(ImageView.ScaleType.FIT_XY);
        } else {
            mHolder.nameText.setText("");
            mHolder.iconImage.setVisibility(View.GONE);
            mHolder.iconBgImage.setVisibility(View.GONE);
            mHolder.deleteIcon.setVisibility(View.GONE);
        }
        mHolder.itemLayout.setId(position);
        return convertView;
    }

    public void setHiddenPosition(int hiddenPosition) {
        this.hiddenPosition = hiddenPosition;

        notifyDataSetChanged();
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;

        notifyDataSetChanged();
    }

    public void resetHiddenPosition() {
        hiddenPosition = AdapterView.INVALID_POSITION;

        notifyDataSetChanged();
    }

    /**
     * Inserts the reference before removing the original. Moving right, for example from 1 to 3,
     * adds at 4 and then removes index 1, so the item ends at 3. Moving left, for example from 3
     * to 1, adds at 1, which shifts the original to 4, and then removes index 4. Equal positions
     * leave the list unchanged. toPosition + 1 may equal the size, which appends.
     */
    public void moveItem(int fromPosition, int toPosition) {
        if (fromPosition < toPosition) {
            this.apps.add(toPosition + 1, (AppEditModule) getItem(fromPosition));

            this.apps.remove(fromPosition);
        } else if (fromPosition > toPosition) {
            this.apps.add(toPosition, (AppEditModule) getItem(fromPosition));

            this.apps.remove(fromPosition + 1);
        }

        // The moved item's new slot is drawn blank until resetHiddenPosition or another
        // setHiddenPosition call.
        hiddenPosition = toPosition;

        notifyDataSetChanged();
    }

    static class Holder {
        RelativeLayout itemLayout;
        ImageView iconImage,iconBgImage,deleteIcon;
        TextView nameText,promptText;
    }
}
