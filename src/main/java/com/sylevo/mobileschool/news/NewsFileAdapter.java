/*
 * ListView adapter that shows one row per FilesListBean, displaying only the file name, and reuses
 * recycled rows through a ViewHolder kept in each view's tag.
 */
package com.sylevo.mobileschool.news;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.common.communication.model.FilesListBean;

import java.util.ArrayList;
import java.util.List;

public class NewsFileAdapter extends BaseAdapter {

    private List<FilesListBean> files = new ArrayList<>();

    private Context context;

    private LayoutInflater inflater;


    /**
     * Keeps the caller's list, not a copy, so items the caller adds appear after
     * notifyDataSetChanged.
     */
    public NewsFileAdapter(Activity context, List<FilesListBean> files) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.files = files;
    }

    @Override
    public int getCount() {
        // A null list counts as empty. The ListView asks for getItem and getView only at positions
        // below this count.
        return null == files ? 0 : files.size();
    }

    @Override
    public Object getItem(int position) {
        return files.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just its position, so ids change when items move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;
        // A row is inflated only when no recycled view is offered. The holder stored in its tag
        // lets later reuse skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            // With a null parent, the layout_ attributes on the item's root are not applied.
            view = inflater.inflate(R.layout.new_file_item, null);
            holder.fileNameView = (TextView) view.findViewById(R.id.file_tv);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        FilesListBean filesListBean = files.get(position);
        holder.fileNameView.setText(filesListBean.fileName);

        return view;
    }


    class ViewHolder {
        public TextView fileNameView;
    }
}
