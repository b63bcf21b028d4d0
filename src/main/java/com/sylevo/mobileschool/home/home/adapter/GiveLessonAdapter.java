/*
 * Shows a list of lesson beans, one row each, binding four of their fields to text views. The list
 * is kept as passed in, and a null list shows no rows.
 */
package com.sylevo.mobileschool.home.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.common.communication.model.GiveLessonsBean;

import java.util.List;

/**
 * @ClassName: GiveLessonAdapter
 * @Description: 执教课程列表适配器
 */
public class GiveLessonAdapter extends BaseAdapter {

    private Context context;
    private List<GiveLessonsBean.GiveLessonListBean.GiveListBean> lessons;

    public GiveLessonAdapter(Context context, List<GiveLessonsBean.GiveLessonListBean.GiveListBean> lessons) {
        this.context = context;
        this.lessons = lessons;
    }

    @Override
    public int getCount() {
        return lessons == null ? 0 : lessons.size();
    }

    @Override
    public Object getItem(int position) {
        return lessons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // The ViewHolder constructor stores itself as the new view's tag, so the getTag call
            // below serves both new and recycled views.
            convertView = View.inflate(context, R.layout.givelessons_list_item, null);
            holder = new ViewHolder(convertView);
        }
        holder = (ViewHolder) convertView.getTag();

        // Every text view is set on each call, so a recycled row keeps nothing from its previous
        // bean.
        GiveLessonsBean.GiveLessonListBean.GiveListBean lessonBean = lessons.get(position);
        holder.courseText.setText(lessonBean.JXKC);
        holder.gradeText.setText(lessonBean.JXNJ);
        // JXZY and JXBJ are joined with a spaced bar, giving for example "A  |  B". JXBJ is also
        // shown alone in classNameText.
        holder.majorText.setText(lessonBean.JXZY + "  |  " + lessonBean.JXBJ);
        holder.classNameText.setText(lessonBean.JXBJ);

        return convertView;
    }

    class ViewHolder {//此类的作用是将findViewById()所得到的View绑定在此类上，避免重复findViewById
        TextView courseText;
        TextView gradeText;
        TextView majorText;
        TextView classNameText;

        public ViewHolder(View view) {
            courseText = (TextView) view.findViewById(R.id.jxkes_tv);
            gradeText = (TextView) view.findViewById(R.id.give_class_tv);
            majorText = (TextView) view.findViewById(R.id.zys_tv);
            classNameText = (TextView) view.findViewById(R.id.class_tv);
            view.setTag(this);
        }
    }
}
