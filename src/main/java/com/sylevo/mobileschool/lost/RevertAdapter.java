/*
 * Builds the rows of a reply list under a post, each showing the reply's author, the user it
 * answers and its text. Row views are reused through a Holder kept in the view's tag.
 */
package com.sylevo.mobileschool.lost;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.common.communication.model.LostFoundListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 回复的适配器
 */
public class RevertAdapter extends BaseAdapter {

    private Context context;
    /**
     * The constructor replaces this empty list with the list it receives, which may be null;
     * getCount then reports zero.
     */
    private List<LostFoundListBean.LostFoundBean.ListReview> reviews = new ArrayList<>();

    public RevertAdapter(Context context, List<LostFoundListBean.LostFoundBean.ListReview> listReviews) {
        this.context = context;
        reviews = listReviews;
    }

    @Override
    public int getCount() {
        return reviews == null ? 0 : reviews.size();
    }

    @Override
    public Object getItem(int position) {
        return reviews.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        View view = convertView;

        if (view == null) {
            holder = new Holder();

            view = View.inflate(context, R.layout.lost_revert_list_item, null);

            holder.contentText = (TextView) view.findViewById(R.id.revert_content_tv);
            holder.userNameText = (TextView) view.findViewById(R.id.revert_people_tv);
            holder.toUserNameText = (TextView) view.findViewById(R.id.hf_people_tv);
            holder.replyLabel = (TextView) view.findViewById(R.id.hf_tv);

            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }

        LostFoundListBean.LostFoundBean.ListReview reviewsItem = reviews.get(position);

        //判断显示字段是否为空
        boolean hide;
        // A row uses the "replied to" form only when both userName and toUserName are non-empty.
        // For example, author A answering B gives "A", the reply label, then "B:". An empty
        // toUserName gives just "A:".
        if (null != reviewsItem.userName && !TextUtils.isEmpty(reviewsItem.userName) && null != reviewsItem.toUserName && !TextUtils.isEmpty(reviewsItem.toUserName)) {
            hide = false;
        } else {
            hide = true;
        }

        // Both branches set the reply label and the target text, because a reused row may still
        // hold another review's values.
        if (hide) {
            holder.replyLabel.setVisibility(View.GONE);
            holder.userNameText.setText(reviewsItem.userName + ":");
            holder.toUserNameText.setText("");
        } else {
            holder.userNameText.setText(reviewsItem.userName);
            holder.replyLabel.setVisibility(View.VISIBLE);
            holder.toUserNameText.setText(reviewsItem.toUserName + ":");
        }
        holder.contentText.setText(reviewsItem.content);

        return view;
    }

    /**
     * Holds a row's four TextViews so findViewById runs only once per inflated row.
     */
    static class Holder {
        TextView contentText;
        TextView userNameText;
        TextView toUserNameText;
        TextView replyLabel;
    }
}
