/*
 * Adapts a list of sections, each an inner list of items, to SectionedRecyclerViewAdapter,
 * inflating one layout for headers, one for items and an optional one for footers, and leaving the
 * binding to subclasses through onBindHeader, onBindItem and onBindFooter. When an item is bound,
 * its section and position go into a map set as the row view's tag. The adapter itself listens for
 * clicks and long clicks on every item view, and reads that tag back to call the registered
 * listener with the same coordinates.
 */
package com.sylevo.mobileschool.common.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class SimpleSectionedRecyclerViewAdapter<T, Holder extends BaseAdapterHelper> extends SectionedRecyclerViewAdapter<BaseAdapterHelper, BaseAdapterHelper, BaseAdapterHelper>
        implements View.OnLongClickListener, View.OnClickListener {

    /**
     * Keys of the tag map written in bindItemViewHolder and read in onClick and onLongClick; both
     * sides must use the same keys.
     */
    private final String sectionKey = "section";
    private final String positionKey = "position";
    /**
     * Holds the caller's list itself, not a copy; a null list is replaced by a new empty list.
     */
    protected final List<List<T>> sections;
    protected final Context context;
    protected int headerLayoutId;
    protected int itemLayoutId;
    /**
     * Null means no section has a footer; both hasFooter and createFooterViewHolder decide on this
     * value alone.
     */
    protected Integer footerLayoutId;
    private OnItemLongClickListener longClickListener;
    private OnItemClickListener clickListener;

    public SimpleSectionedRecyclerViewAdapter(Context context, int headerLayoutId, int itemLayoutId, Integer footerLayoutId, List<List<T>> datas) {
        this.context = context;
        this.headerLayoutId = headerLayoutId;
        this.itemLayoutId = itemLayoutId;
        this.footerLayoutId = footerLayoutId;
        this.sections = datas == null ? new ArrayList<List<T>>() : datas;
    }

    public SimpleSectionedRecyclerViewAdapter(Context context, int headerLayoutId, int itemLayoutId, Integer footerLayoutId) {
        this(context, headerLayoutId, itemLayoutId, footerLayoutId, null);
    }

    public SimpleSectionedRecyclerViewAdapter(Context context, int headerLayoutId, int itemLayoutId) {
        this(context, headerLayoutId, itemLayoutId, null);
    }

    @Override
    protected Holder createHeaderViewHolder(ViewGroup parent, int viewType) {
        View headerView = LayoutInflater.from(parent.getContext()).inflate(headerLayoutId, parent, false);
        return (Holder) new BaseAdapterHelper(headerView);
    }

    @Override
    protected void bindHeaderViewHolder(BaseAdapterHelper holder, int section) {
        onBindHeader(holder, section);
    }

    protected void onBindHeader(BaseAdapterHelper holder, int section) {

    }

    @Override
    protected Holder createItemViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(itemLayoutId, parent, false);
        // The same adapter instance handles every item view, so which item was hit is taken from
        // the view's tag rather than from the holder.
        v.setOnClickListener(this);
        v.setOnLongClickListener(this);
        return (Holder) new BaseAdapterHelper(v);
    }

    @Override
    protected void bindItemViewHolder(BaseAdapterHelper holder, int section, int position) {
        // A fresh map is set on each bind because recycled views are rebound to other rows: a view
        // first bound at section 0, position 3 and later rebound at section 2, position 1 reports
        // (2, 1) on its next click.
        Map<String, Integer> dataMap = new HashMap<>();
        dataMap.put(sectionKey, section);
        dataMap.put(positionKey, position);
        holder.itemView.setTag(dataMap);
        onBindItem(holder, section, position);
    }

    protected abstract void onBindItem(BaseAdapterHelper holder, int section, int position);

    @Override
    protected Holder createFooterViewHolder(ViewGroup parent, int viewType) {
        // With no footer layout no footer holder is built; hasFooter answers false in the same
        // case.
        if (footerLayoutId == null)
            return null;
        View v = LayoutInflater.from(parent.getContext()).inflate(footerLayoutId, parent, false);
        return (Holder) new BaseAdapterHelper(v);
    }

    @Override
    protected void bindFooterViewHolder(BaseAdapterHelper holder, int section) {
        onBindFooter(holder, section);
    }

    protected abstract void onBindFooter(BaseAdapterHelper holder, int section);


    @Override
    protected boolean hasFooter(int section) {
        return footerLayoutId != null;
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int section, int position);
    }


    public interface OnItemLongClickListener {
        void onItemLongClick(View v, int section, int position);
    }

    @Override
    public void onClick(View v) {
        if (clickListener == null) return;
        Map<String, Integer> dataMap = (HashMap<String, Integer>) v.getTag();
        clickListener.onItemClick(v, dataMap.get(sectionKey), dataMap.get(positionKey));
    }

    @Override
    public boolean onLongClick(View v) {
        // With no listener registered, returning false leaves the long click unconsumed.
        if (longClickListener == null) return false;
        Map<String, Integer> dataMap = (HashMap<String, Integer>) v.getTag();
        longClickListener.onItemLongClick(v, dataMap.get(sectionKey), dataMap.get(positionKey));
        return true;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        clickListener = listener;
    }
}
