/*
 * Turns a list of sections into flat RecyclerView positions. Each section takes one header row,
 * then its item rows, then a footer row when hasFooter says so. setupIndices fills two parallel
 * arrays from the subclass's counts. One array maps each position to its section and the other to
 * its index within that section, with negative markers for headers and footers. getItemCount
 * rebuilds both arrays, and getItemViewType and onBindViewHolder then read them to choose a view
 * type and a bind call.
 */
package com.sylevo.mobileschool.common.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * Adapter showing sections, each made of a header, its items and an optional footer. Subclasses
 * give the section and item counts and create and bind the three kinds of holder.
 */
public abstract class SectionedRecyclerViewAdapter<H extends RecyclerView.ViewHolder, VH extends RecyclerView.ViewHolder, F extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The view types are negative, and the header and footer values are also the markers stored in
     * positionWithinSection, so getItemViewType can pass them through unchanged.
     */
    public static final int TYPE_SECTION_HEADER = -1;
    public static final int TYPE_SECTION_FOOTER = -2;
    public static final int TYPE_ITEM = -3;

    /** For every adapter position: its section, and its index in the section (-1 header, -2 footer). */
    private int[] sectionForPosition = new int[0];
    private int[] positionWithinSection = new int[0];
    /**
     * Length of both arrays after the last rebuild; getPositionInSection compares positions
     * against it.
     */
    private int count = 0;

    /**
     * Works in two passes. The first adds up 1 + items + optional footer per section to size the
     * arrays, and the second fills them in display order. Example: a section with 2 items and a
     * footer, then a section with 0 items and no footer, gives count 5, sections 0,0,0,0,1 and
     * in-section values -1,0,1,-2,-1.
     */
    private void setupIndices() {
        int total = 0;
        int sections = getSectionCount();
        for (int s = 0; s < sections; s++) {
            total += 1 + getItemCountForSection(s) + (hasFooter(s) ? 1 : 0);
        }
        count = total;
        sectionForPosition = new int[total];
        positionWithinSection = new int[total];
        int index = 0;
        for (int s = 0; s < sections; s++) {
            sectionForPosition[index] = s;
            positionWithinSection[index++] = TYPE_SECTION_HEADER;
            for (int i = 0; i < getItemCountForSection(s); i++) {
                sectionForPosition[index] = s;
                positionWithinSection[index++] = i;
            }
            if (hasFooter(s)) {
                sectionForPosition[index] = s;
                positionWithinSection[index++] = TYPE_SECTION_FOOTER;
            }
        }
    }

    @Override
    public int getItemCount() {
        // Rebuilding here keeps the arrays in step with the subclass's current counts each time
        // RecyclerView asks for the size.
        setupIndices();
        return count;
    }

    /**
     * Index of the position within its section; TYPE_SECTION_HEADER (-1) for a header and
     * TYPE_SECTION_FOOTER (-2) for a footer.
     */
    public int getPositionInSection(int position) {
        // Only a position at or past the cached count forces a rebuild; smaller positions read the
        // arrays as they stand.
        if (position >= count) setupIndices();
        return positionWithinSection[position];
    }

    @Override
    public int getItemViewType(int position) {
        int inSection = getPositionInSection(position);
        // Headers and footers keep their negative marker as the view type; every item, whatever
        // its index, becomes TYPE_ITEM.
        return inSection < 0 ? inSection : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_SECTION_HEADER) {
            return createHeaderViewHolder(parent, viewType);
        } else if (viewType == TYPE_SECTION_FOOTER) {
            return createFooterViewHolder(parent, viewType);
        }
        // Any type other than the two negative markers, TYPE_ITEM included, gets an item holder.
        return createItemViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Reads the arrays without rebuilding and relies on getItemCount having filled them. The
        // unchecked casts match because the same marker chose the factory that created the holder.
        int section = sectionForPosition[position];
        int inSection = positionWithinSection[position];
        if (inSection == TYPE_SECTION_HEADER) {
            bindHeaderViewHolder((H) holder, section);
        } else if (inSection == TYPE_SECTION_FOOTER) {
            bindFooterViewHolder((F) holder, section);
        } else {
            bindItemViewHolder((VH) holder, section, inSection);
        }
    }

    protected abstract int getSectionCount();

    protected abstract int getItemCountForSection(int section);

    protected abstract boolean hasFooter(int section);

    protected abstract H createHeaderViewHolder(ViewGroup parent, int viewType);

    protected abstract VH createItemViewHolder(ViewGroup parent, int viewType);

    protected abstract F createFooterViewHolder(ViewGroup parent, int viewType);

    protected abstract void bindHeaderViewHolder(H holder, int section);

    /**
     * position is the item's index inside the section, not the adapter position.
     */
    protected abstract void bindItemViewHolder(VH holder, int section, int position);

    protected abstract void bindFooterViewHolder(F holder, int section);
}
