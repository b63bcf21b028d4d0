/*
 * Shows one row per StuCjinfo record, filling nine text views from its fields. The list is kept as
 * given, and a null list shows no rows.
 */
package com.sylevo.mobileschool.home.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.common.communication.model.StuCjinfoBean;

import java.util.List;

/**
 * @ClassName: StuCjinfoAdapter
 * @Description: 学生成绩适配器
 */
public class StuCjinfoAdapter extends BaseAdapter {
    private Context context;
    private List<StuCjinfoBean.StuCjinfoListBean.StuCjinfo> cjinfos;

    public StuCjinfoAdapter(Context context, List<StuCjinfoBean.StuCjinfoListBean.StuCjinfo> cjinfos) {
        this.context = context;
        this.cjinfos = cjinfos;
    }

    @Override
    public int getCount() {
        return cjinfos == null ? 0 : cjinfos.size();
    }

    @Override
    public Object getItem(int position) {
        return cjinfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // The ViewHolder constructor tags the new view with itself, so the getTag call below
            // works for both new and recycled rows.
            convertView = View.inflate(context, R.layout.mine_cj_item, null);
            holder = new ViewHolder(convertView);
        }
        holder = (ViewHolder) convertView.getTag();

        // All nine text views are set on every call, so a recycled row shows none of its previous
        // record's values.
        StuCjinfoBean.StuCjinfoListBean.StuCjinfo cjinfoBean = cjinfos.get(position);
        holder.cjbhText.setText(cjinfoBean.XQ);
        holder.xnText.setText(cjinfoBean.XN);
        holder.xqmText.setText(cjinfoBean.XQM);
        holder.xqText.setText(cjinfoBean.XQ);
        holder.xnxqText.setText(cjinfoBean.XNXQ);
        holder.kchText.setText(cjinfoBean.KCH);
        holder.kcmcText.setText(cjinfoBean.KCMC);
        holder.kccjText.setText(cjinfoBean.KCCJ);
        holder.cjbhsText.setText(cjinfoBean.CJBH);

        return convertView;
    }

    /**
     * Holds the nine text views of one row, looked up once per inflated view.
     */
    class ViewHolder {
        TextView cjbhText;
        TextView xnText;
        TextView xqmText;
        TextView xqText;
        TextView xnxqText;
        TextView kchText;
        TextView kcmcText;
        TextView kccjText;
        TextView cjbhsText;

        /**
         * The tag set here is the only way getView reads the holder back, for fresh and recycled
         * views alike.
         */
        public ViewHolder(View view) {
            cjbhText = (TextView) view.findViewById(R.id.cjbh_tv);
            xnText = (TextView) view.findViewById(R.id.xn_tv);
            xqmText = (TextView) view.findViewById(R.id.xqm_tv);
            xqText = (TextView) view.findViewById(R.id.xq_tv);
            xnxqText = (TextView) view.findViewById(R.id.xnxq_tv);
            kchText = (TextView) view.findViewById(R.id.kch_tv);
            kcmcText = (TextView) view.findViewById(R.id.kcmc_tv);
            kccjText = (TextView) view.findViewById(R.id.kccj_tv);
            cjbhsText = (TextView) view.findViewById(R.id.cjbhs_tv);
            view.setTag(this);
        }
    }
}
