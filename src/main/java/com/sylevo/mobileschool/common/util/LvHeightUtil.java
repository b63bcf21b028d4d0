/*
 * Sets a ListView's layout height to the sum of its rows' measured heights plus the dividers
 * between them, so a list inside a scrolling parent shows every row. Each row is inflated fresh
 * from the adapter and measured off screen.
 */
package com.sylevo.mobileschool.common.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 让嵌在滚动布局里的 ListView 按全部条目的高度显示
 */
public class LvHeightUtil {

    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        // Rows are measured within the list's width once it has been laid out; before layout the
        // width is 0 and rows are measured unconstrained.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(listView.getWidth(),
                listView.getWidth() > 0 ? View.MeasureSpec.AT_MOST : View.MeasureSpec.UNSPECIFIED);
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            item.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            totalHeight += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers come only between rows: 3 rows of 50px with 2px dividers give 150 + 2*2 = 154,
        // and an empty adapter gives 0.
        int height = totalHeight + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
        if (params == null) {
            // A list with no layout params yet gets new ones carrying the computed height.
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        } else {
            params.height = height;
        }
        listView.setLayoutParams(params);
    }
}
