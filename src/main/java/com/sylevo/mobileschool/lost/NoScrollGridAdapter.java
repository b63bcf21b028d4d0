/*
 * Supplies the cells of an image grid from a list of path or URL strings. Each cell is inflated
 * from a layout and filled by Glide, with a default picture shown while loading.
 */
package com.sylevo.mobileschool.lost;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.common.crash.CrashApplication;

import java.util.ArrayList;

/**
 * Description: 图片网格的适配器
 */
public class NoScrollGridAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<String> imagePaths;

    public NoScrollGridAdapter(Context context, ArrayList<String> imagePaths) {
        this.context = context;
        this.imagePaths = imagePaths;
    }

    @Override
    public int getCount() {
        // A null list shows as an empty grid instead of failing.
        return imagePaths == null ? 0 : imagePaths.size();
    }

    @Override
    public Object getItem(int position) {
        return imagePaths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh cell is inflated on every call without using convertView, so each call starts
        // its own Glide load.
        View view = View.inflate(context, R.layout.lost_grid_img, null);
        ImageView iv = (ImageView) view.findViewById(R.id.grid_image_iv);
        DrawableRequestBuilder<String> builder = Glide.with(CrashApplication.getAppContext()).load(imagePaths.get(position));

        // With the memory cache skipped, each load comes from the disk cache or the network.
        // FIT_XY stretches the image to the cell's bounds.
        builder.skipMemoryCache(true).placeholder(R.mipmap.home_campus_news_default_img).into(iv);
        iv.setAdjustViewBounds(true);
        iv.setScaleType(ImageView.ScaleType.FIT_XY);
        return view;
    }
}
