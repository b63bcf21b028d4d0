/*
 * Shows one page of app modules in a grid-like AdapterView, each cell showing a module's name over
 * its icon. The constructor copies only that page, sized by ApplicationFragment.itemsPerPage, into
 * its own list, and every other method reads that list alone. getView binds a cell, preferring a
 * remote icon loaded by Glide over local drawable resources.
 */
package com.sylevo.mobileschool.home.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.common.communication.model.AppModule;
import com.sylevo.mobileschool.common.crash.CrashApplication;
import com.sylevo.mobileschool.home.fragment.ApplicationFragment;

import java.util.ArrayList;

@SuppressWarnings("deprecation")
public class AppAdapter extends BaseAdapter {
    private Context context;
    /**
     * Holds only this adapter's page, so positions passed to getItem and getView index into it,
     * not into the full list.
     */
    private ArrayList<AppModule> appModules;

    /**
     * Keeps only page `index` of allAppModules, copying positions index * itemsPerPage up to but not
     * including (index + 1) * itemsPerPage. With itemsPerPage 8 and index 2 that is positions 16
     * to 23. An index past the end gives an empty adapter.
     */
    public AppAdapter(Context context, ArrayList<AppModule> allAppModules,
                      int index) {
        this.context = context;

        // A new list, so later adding or removing elements in allAppModules does not change this
        // page, though the module objects themselves are shared.
        appModules = new ArrayList<AppModule>();

        int start = index * ApplicationFragment.itemsPerPage;
        int length = ApplicationFragment.itemsPerPage + start;

        // Stops at the page end or at the end of allAppModules, whichever comes first, so the last
        // page can be shorter. index must not be negative, because a negative start reaches
        // allAppModules.get with a negative position and throws.
        for (; start < allAppModules.size() && start < length; start++) {
            appModules.add(allAppModules.get(start));
        }
    }

    @Override
    public int getCount() {
        return appModules.size();
    }

    @Override
    public AppModule getItem(int position) {
        return appModules.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id does not stay with its module if the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // A new cell is inflated and its subviews looked up once. The Holder is kept as the view's
        // tag, so a recycled convertView skips findViewById.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater
                    .inflate(R.layout.home_application_item, null);

            holder = new Holder();
            holder.itemLayout = (RelativeLayout) convertView
                    .findViewById(R.id.application_rl);
            holder.iconImage = (ImageView) convertView
                    .findViewById(R.id.application_img);
            holder.iconBgImage = (ImageView) convertView
                    .findViewById(R.id.application_img_bg);
            holder.nameText = (TextView) convertView
                    .findViewById(R.id.application_name_tv);

            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // Name and images are rebound on every call because a recycled convertView may still show
        // another row.
        holder.nameText.setText(appModules.get(position).name);
        // A non-empty remote icon URL takes precedence, and the local drawables are used only when
        // the URL is null or empty. skipMemoryCache(true) keeps the image out of Glide's memory
        // cache. A recycled cell first drops the icon, background and pending load of its old row.
        holder.iconImage.setBackgroundDrawable(null);
        holder.iconBgImage.setBackgroundDrawable(null);
        Glide.clear(holder.iconBgImage);
        if (!TextUtils.isEmpty(appModules.get(position).app_icon_url)) {
            Glide.with(CrashApplication.getAppContext())
                    .load(appModules.get(position).app_icon_url)
                    .skipMemoryCache(true)
                    .into(holder.iconBgImage);
        } else {
            // Icon and background are applied separately, so a module may supply either, both or
            // neither. With neither, the cell shows only its name, since both were cleared above.
            if (appModules.get(position).app_icon != null
                    && !appModules.get(position).app_icon.equals("")) {
                holder.iconImage.setBackgroundDrawable(context.getResources()
                        .getDrawable(appModules.get(position).app_icon));
            }
            if (appModules.get(position).app_icon_bg != null
                    && !appModules.get(position).app_icon_bg.equals("")) {
                holder.iconBgImage.setBackgroundDrawable(context.getResources()
                        .getDrawable(appModules.get(position).app_icon_bg));
            }
        }
        // The item layout's view id is replaced with the row position, so each cell's layout
        // carries its own position as its id.
        holder.itemLayout.setId(position);
        return convertView;
    }

    /**
     * Caches the subviews of one inflated cell. It is static, so it holds no reference to the
     * adapter.
     */
    static class Holder {
        RelativeLayout itemLayout;
        ImageView iconImage, iconBgImage;
        TextView nameText;
    }

}
