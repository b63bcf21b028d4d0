/*
 * Adapter for a grid of chosen pictures. It keeps a reference to the caller's path list and counts
 * a null list as empty. getCount, getItem and getItemViewType all split positions at the picture
 * count, and each position at or past that count is the add cell. getView sets each cell's height
 * to the grid's column width, so the cells come out square.
 */
package com.sylevo.mobileschool.lost.selectimage.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Grid adapter of chosen pictures (file paths or URLs) in square cells. Unless read-only, one
 * more cell after the pictures, a "+", stands for adding pictures while fewer than MAX_COUNT are
 * chosen; its position equals the picture count.
 */
public class ImageSelectorAdapter extends BaseAdapter {

    /** Most pictures the picker hands back. */
    private static final int MAX_COUNT = 9;

    private final Context context;
    /**
     * The caller's list itself, not a copy; changes the caller makes show up on the next redraw.
     */
    private ArrayList<String> paths;
    private final boolean readOnly;

    public ImageSelectorAdapter(Context context, ArrayList<String> paths) {
        this(context, paths, false);
    }

    public ImageSelectorAdapter(Context context, ArrayList<String> paths, boolean readOnly) {
        this.context = context;
        this.paths = paths;
        this.readOnly = readOnly;
    }

    /**
     * Only swaps the reference; the caller has to call notifyDataSetChanged for the grid to
     * redraw.
     */
    public void setPaths(ArrayList<String> paths) {
        this.paths = paths;
    }

    private int pictureCount() {
        return paths == null ? 0 : paths.size();
    }

    private boolean hasAddCell() {
        // E.g. 3 pictures gives a count of 4, with the "+" at position 3; 9 pictures gives a count
        // of 9 and no "+". Read-only mode never has one.
        return !readOnly && pictureCount() < MAX_COUNT;
    }

    @Override
    public int getCount() {
        return pictureCount() + (hasAddCell() ? 1 : 0);
    }

    @Override
    public Object getItem(int position) {
        // The add cell has no item, so it returns null.
        return position < pictureCount() ? paths.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is a picture and type 1 the add cell, so the grid only hands back a recycled view
        // of the matching kind; the instanceof checks in getView still guard the cast.
        return position < pictureCount() ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Uses the grid's column width once the grid has measured its columns; before that, the
        // cell height falls back to WRAP_CONTENT.
        int side = parent instanceof GridView && ((GridView) parent).getColumnWidth() > 0
                ? ((GridView) parent).getColumnWidth() : AbsListView.LayoutParams.WRAP_CONTENT;
        if (position >= pictureCount()) {
            TextView addCell = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
            sizeCell(addCell, side);
            addCell.setGravity(Gravity.CENTER);
            addCell.setText("+");
            addCell.setTextSize(36);
            addCell.setTextColor(Color.parseColor("#999999"));
            addCell.setBackgroundColor(Color.parseColor("#eeeeee"));
            return addCell;
        }
        ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        sizeCell(imageView, side);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Glide gets the application context, so the load is not tied to any one activity's
        // lifecycle.
        Glide.with(context.getApplicationContext()).load(paths.get(position)).centerCrop().into(imageView);
        return imageView;
    }

    /** A cell of this height; one the grid had measured keeps its own layout params, which tell the grid to attach it. */
    private static void sizeCell(View cell, int side) {
        if (cell.getLayoutParams() == null) {
            cell.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, side));
        } else {
            cell.getLayoutParams().height = side;
        }
    }
}
