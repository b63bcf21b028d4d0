/*
 * Base adapter that keeps its own item list, inflates layoutResId for every row, and lets
 * subclasses build the holder in createHelper and fill it in convert. Listeners are attached once
 * per holder in onCreateViewHolder and read the holder's dataPosition when they fire, so a
 * recycled holder reports the position of its latest bind. Each change through add, addAll,
 * remove, replaceAll or clear is followed by a full notifyDataSetChanged.
 */
package com.sylevo.mobileschool.common.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of items, each shown in one layout and filled by convert.
 * Clicks and long clicks on an item view report the item's index in getData().
 */
public abstract class BaseQuickAdapter<T, H extends BaseAdapterHelper> extends RecyclerView.Adapter<H> {

    protected final Context context;
    protected final int layoutResId;
    /**
     * Owned by the adapter and returned as is by getData. Changing it directly needs a notify call
     * afterwards.
     */
    protected final List<T> data;
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    public BaseQuickAdapter(Context context, int layoutResId) {
        this.context = context;
        this.layoutResId = layoutResId;
        this.data = new ArrayList<>();
    }

    /**
     * Called once per inflated row. It must return a holder wrapping the given view.
     */
    protected abstract H createHelper(View itemView);

    /**
     * Called on every bind with the item at that position. The same holder is reused for other
     * items.
     */
    protected abstract void convert(H helper, T item);

    @Override
    public H onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent for layout parameters, but without attaching, as RecyclerView
        // requires.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        final H helper = createHelper(itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click before the holder's first bind carries NO_POSITION and is ignored.
                if (onItemClickListener != null && helper.dataPosition != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(v, helper.dataPosition);
                }
            }
        });
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning false leaves the long press unconsumed. true marks it as handled.
                if (onItemLongClickListener == null || helper.dataPosition == RecyclerView.NO_POSITION) {
                    return false;
                }
                onItemLongClickListener.onItemLongClick(v, helper.dataPosition);
                return true;
            }
        });
        return helper;
    }

    @Override
    public void onBindViewHolder(H helper, int position) {
        // Stores the position before convert so the click handlers report the latest bound index.
        helper.dataPosition = position;
        convert(helper, getItem(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public T getItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside 0 to size - 1.
        return data.get(position);
    }

    public List<T> getData() {
        return data;
    }

    public void add(T item) {
        data.add(item);
        notifyDataSetChanged();
    }

    public void addAll(List<T> items) {
        // A null list only triggers the refresh. Duplicates are kept and appended in order.
        if (items != null) {
            data.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void remove(int position) {
        // Later items shift down by one. Example: removing index 1 from [a, b, c] leaves [a, c].
        data.remove(position);
        notifyDataSetChanged();
    }

    public void replaceAll(List<T> items) {
        // Clearing without its own notify leaves addAll to send the single refresh, so the view
        // never draws the empty list in between.
        data.clear();
        addAll(items);
    }

    public void clear() {
        // Empties the list and refreshes the whole view.
        data.clear();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position);
    }
}
