/*
 * Stand-in for com.jcodecraeer:xrecyclerview's XRecyclerView (the library is not served). Written from
 * the app's calls: a RecyclerView whose rows are [pull-to-refresh header] + added header views + the
 * adapter's items + [load-more footer]. Pulling down at the top past the trigger height calls
 * LoadingListener.onRefresh(); reaching the last item calls onLoadMore(). refreshComplete() and
 * loadMoreComplete() end the two states.
 */
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class XRecyclerView extends RecyclerView {

    private static final int TYPE_REFRESH_HEADER = 10000;
    private static final int TYPE_FOOTER = 10001;
    private static final int TYPE_HEADER_BASE = 10002;

    private final List<View> headerViews = new ArrayList<>();
    private final LinearLayout refreshHeader;
    private final ImageView arrowView;
    private final ProgressBar refreshProgress;
    private final TextView refreshText;
    private final LinearLayout footerView;
    private final int refreshTriggerHeight;

    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean isRefreshing;
    private boolean isLoadingData;
    private LoadingListener loadingListener;
    private WrapAdapter wrapAdapter;
    private float lastY = -1;

    private final AdapterDataObserver dataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            if (wrapAdapter != null) wrapAdapter.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            wrapAdapter.notifyItemRangeChanged(positionStart + getHeaderRowCount(), itemCount);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            wrapAdapter.notifyItemRangeInserted(positionStart + getHeaderRowCount(), itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            wrapAdapter.notifyItemRangeRemoved(positionStart + getHeaderRowCount(), itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            wrapAdapter.notifyDataSetChanged();
        }
    };

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float density = context.getResources().getDisplayMetrics().density;
        refreshTriggerHeight = (int) (60 * density);

        refreshHeader = new LinearLayout(context);
        refreshHeader.setOrientation(LinearLayout.HORIZONTAL);
        refreshHeader.setGravity(Gravity.CENTER);
        refreshHeader.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        arrowView = new ImageView(context);
        refreshProgress = new ProgressBar(context);
        refreshProgress.setVisibility(View.GONE);
        refreshText = new TextView(context);
        refreshText.setText("下拉刷新");
        int spinner = (int) (30 * density);
        refreshHeader.addView(arrowView);
        refreshHeader.addView(refreshProgress, new LinearLayout.LayoutParams(spinner, spinner));
        refreshHeader.addView(refreshText);

        footerView = new LinearLayout(context);
        footerView.setOrientation(LinearLayout.HORIZONTAL);
        footerView.setGravity(Gravity.CENTER);
        footerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, refreshTriggerHeight));
        footerView.addView(new ProgressBar(context), new LinearLayout.LayoutParams(spinner, spinner));
        TextView footerText = new TextView(context);
        footerText.setText("正在加载...");
        footerView.addView(footerText);
        footerView.setVisibility(View.GONE);
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    /** The library's spinner styles: this stand-in draws every style as the platform spinner. */
    public void setRefreshProgressStyle(int style) {
    }

    public void setLaodingMoreProgressStyle(int style) {
    }

    public void setArrowImageView(int resId) {
        arrowView.setImageResource(resId);
    }

    public void setPullRefreshEnabled(boolean enabled) {
        if (pullRefreshEnabled == enabled) return;
        pullRefreshEnabled = enabled;
        if (wrapAdapter != null) wrapAdapter.notifyDataSetChanged();
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        if (loadingMoreEnabled == enabled) return;
        loadingMoreEnabled = enabled;
        if (!enabled) {
            isLoadingData = false;
            footerView.setVisibility(View.GONE);
        }
        if (wrapAdapter != null) wrapAdapter.notifyDataSetChanged();
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
        if (wrapAdapter != null) wrapAdapter.notifyDataSetChanged();
    }

    public void refreshComplete() {
        isRefreshing = false;
        setRefreshHeaderHeight(0);
        refreshProgress.setVisibility(View.GONE);
        arrowView.setVisibility(View.VISIBLE);
        refreshText.setText("下拉刷新");
    }

    public void loadMoreComplete() {
        isLoadingData = false;
        footerView.setVisibility(View.GONE);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (wrapAdapter != null) {
            wrapAdapter.adapter.unregisterAdapterDataObserver(dataObserver);
        }
        wrapAdapter = new WrapAdapter(adapter);
        adapter.registerAdapterDataObserver(dataObserver);
        super.setAdapter(wrapAdapter);
        installSpanSizeLookup();
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        installSpanSizeLookup();
    }

    /** Rows before the adapter's first item: the refresh header (when enabled) and the header views. */
    protected int getHeaderRowCount() {
        return (pullRefreshEnabled ? 1 : 0) + headerViews.size();
    }

    /** Span of an adapter item in a grid; subclasses widen rows such as section headers. */
    protected int getItemSpanSize(int adapterPosition, int spanCount) {
        return 1;
    }

    private void installSpanSizeLookup() {
        if (!(getLayoutManager() instanceof GridLayoutManager) || wrapAdapter == null) return;
        final GridLayoutManager grid = (GridLayoutManager) getLayoutManager();
        grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int inner = position - getHeaderRowCount();
                if (inner < 0 || inner >= wrapAdapter.adapter.getItemCount()) return grid.getSpanCount();
                return getItemSpanSize(inner, grid.getSpanCount());
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (lastY == -1) lastY = ev.getRawY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                if (pullRefreshEnabled && !isRefreshing && loadingListener != null && refreshHeader.getParent() != null) { // on top: the header row is laid out
                    int height = refreshHeader.getLayoutParams().height;
                    if (height > 0 || deltaY > 0) {
                        setRefreshHeaderHeight((int) Math.max(0, height + deltaY / 2));
                        refreshText.setText(refreshHeader.getLayoutParams().height >= refreshTriggerHeight
                                ? "释放立即刷新" : "下拉刷新");
                        if (refreshHeader.getLayoutParams().height > 0) return true;
                    }
                }
                break;
            default:
                lastY = -1;
                if (pullRefreshEnabled && !isRefreshing && refreshHeader.getLayoutParams().height > 0) {
                    if (refreshHeader.getLayoutParams().height >= refreshTriggerHeight && loadingListener != null) {
                        startRefreshing();
                    } else {
                        setRefreshHeaderHeight(0);
                    }
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void startRefreshing() {
        isRefreshing = true;
        setRefreshHeaderHeight(refreshTriggerHeight);
        arrowView.setVisibility(View.GONE);
        refreshProgress.setVisibility(View.VISIBLE);
        refreshText.setText("正在刷新...");
        loadingListener.onRefresh();
    }

    private void setRefreshHeaderHeight(int height) {
        ViewGroup.LayoutParams lp = refreshHeader.getLayoutParams();
        lp.height = height;
        refreshHeader.setLayoutParams(lp);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) checkLoadMore();
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // scrolls made in code end without a state change
        if (getScrollState() == SCROLL_STATE_IDLE) checkLoadMore();
    }

    private void checkLoadMore() {
        LayoutManager layoutManager = getLayoutManager();
        if (loadingListener == null || isLoadingData || isRefreshing || !loadingMoreEnabled
                || layoutManager == null || wrapAdapter == null) return;
        int lastVisible;
        if (layoutManager instanceof LinearLayoutManager) {
            lastVisible = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int[] last = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
            lastVisible = last[0];
            for (int p : last) lastVisible = Math.max(lastVisible, p);
        } else {
            return;
        }
        int itemCount = layoutManager.getItemCount();
        // the last item row is the one above the footer row
        if (layoutManager.getChildCount() > 0 && lastVisible >= itemCount - 2
                && itemCount > layoutManager.getChildCount()) {
            isLoadingData = true;
            footerView.setVisibility(View.VISIBLE);
            loadingListener.onLoadMore();
        }
    }

    private static class SimpleViewHolder extends ViewHolder {
        SimpleViewHolder(View itemView) {
            super(itemView);
            setIsRecyclable(false);
        }
    }

    private class WrapAdapter extends Adapter<ViewHolder> {
        final Adapter adapter;

        WrapAdapter(Adapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public int getItemCount() {
            return getHeaderRowCount() + adapter.getItemCount() + (loadingMoreEnabled ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            int headerRows = getHeaderRowCount();
            if (position < headerRows) {
                if (pullRefreshEnabled) {
                    return position == 0 ? TYPE_REFRESH_HEADER : TYPE_HEADER_BASE + position - 1;
                }
                return TYPE_HEADER_BASE + position;
            }
            int inner = position - headerRows;
            if (inner < adapter.getItemCount()) return adapter.getItemViewType(inner);
            return TYPE_FOOTER;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            if (viewType == TYPE_REFRESH_HEADER) {
                view = refreshHeader;
            } else if (viewType == TYPE_FOOTER) {
                view = footerView;
            } else if (viewType >= TYPE_HEADER_BASE && viewType - TYPE_HEADER_BASE < headerViews.size()) {
                view = headerViews.get(viewType - TYPE_HEADER_BASE);
                if (!(view.getLayoutParams() instanceof RecyclerView.LayoutParams)) {
                    view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            } else {
                return adapter.onCreateViewHolder(parent, viewType);
            }
            return new SimpleViewHolder(view);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            int inner = position - getHeaderRowCount();
            if (inner >= 0 && inner < adapter.getItemCount()) {
                adapter.onBindViewHolder(holder, inner);
            }
        }

        @Override
        public void onViewAttachedToWindow(ViewHolder holder) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (holder instanceof SimpleViewHolder && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
            }
        }
    }

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }
}
