/*
 * Forwards to LvHeightUtil, so both classes size a ListView the same way.
 */
package com.sylevo.mobileschool.common.util;

import android.widget.ListView;

/**
 * 列表高度工具（与 LvHeightUtil 相同）
 */
public class Utility {

    public static void setListViewHeightBasedOnChildren(ListView listView) {
        LvHeightUtil.setListViewHeightBasedOnChildren(listView);
    }
}
