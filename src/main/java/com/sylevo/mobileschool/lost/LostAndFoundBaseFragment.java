/*
 * Drives a paged lost-and-found list and an inline comment bar, leaving the fetch and the
 * status-bar height to subclasses. initViews builds the list, wires pull-to-refresh and load-more
 * to loadData, and starts the first load. Each subclass response is passed to onListLoaded, which
 * fills lostItems and then calls finishLoading to stop whichever indicator loadMode names. A
 * global-layout listener on the content view estimates the keyboard height, closes the comment bar
 * when the keyboard drops, and scrolls the commented post above the bar when it opens. The fields
 * pageOffset, pageSize and loadMode are shared state that each load path sets before calling
 * loadData.
 */
package com.sylevo.mobileschool.lost;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Rect;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.sylevo.mobileschool.databinding.LostFoundFragmentBinding;
import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.common.communication.ServiceGenerator;
import com.sylevo.mobileschool.common.communication.model.LostDeleteBean;
import com.sylevo.mobileschool.common.communication.model.LostFoundListBean;
import com.sylevo.mobileschool.common.communication.model.ReviewListBean;
import com.sylevo.mobileschool.common.ui.BaseFragment;
import com.sylevo.mobileschool.common.util.AlertDialogUtil;
import com.sylevo.mobileschool.common.widget.CommentConfig;
import com.sylevo.mobileschool.lost.presenter.CircleContract;
import com.sylevo.mobileschool.lost.presenter.CirclePresenter;
import com.sylevo.mobileschool.util.CommonUtils;
import com.sylevo.mobileschool.util.Constant;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Callback;
import retrofit2.Response;

public abstract class LostAndFoundBaseFragment extends BaseFragment implements CircleContract.View {
    /**
     * loadMode holds one of these three values and finishLoading uses it to choose which indicator
     * to stop: the pull header, the load-more footer or the full-screen progress bar.
     */
    public static int refreshMode = 1;
    public static int loadMoreMode = 2;
    public static int createRequestCode = 10;
    public static int initialLoadMode = 3;
    public CheckPendingAdapter adapter;
    public ArrayList<LostFoundListBean.LostFoundBean> lostItems;
    public String listFilter = Constant.lostType;
    public int loadMode;
    /**
     * Sent by the subclass's loadData. refresh and a successful publish reset them to 0 and 20,
     * and each load-more adds 20 to both, so the second page asks for offset 20 with size 40.
     */
    public int pageSize = 20;
    public int pageOffset = 0;
    public String myLostFound = "";
    public FloatingActionButton fab;
    /**
     * Decides whether the floating add button is shown after initViews and again whenever the
     * comment bar closes.
     */
    public boolean fabVisible = true;
    public ProgressBar loadingProgress;
    public EditText commentEdit;
    private LostFoundFragmentBinding binding;
    private CommentConfig commentConfig;
    private CirclePresenter presenter;
    private List<ReviewListBean.ReviewList> reviewList = new ArrayList<>();
    private List<ReviewListBean.ReviewList> reviewCache = new ArrayList<>();
    /**
     * Pixel sizes recorded on the latest keyboard change and read by calcCommentOffset to place
     * the commented row above the comment bar.
     */
    private int screenHeight;
    private int keyboardHeight;
    private int commentBarHeight;
    private int replyOffset;
    private int commentItemHeight;

    private LinearLayoutManager layoutManager;

    /**
     * Registers a listener that runs on every layout pass of the content view, so it reacts both
     * to the keyboard opening and to it closing.
     */
    private void listenKeyboardHeight() {

        binding.contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();

                binding.contentView.getWindowVisibleDisplayFrame(r);
                int statusBarHeight = getStatusBarHeight();
                int screenHeight = binding.contentView.getRootView().getHeight();

                // The top of the visible frame is pinned to the status bar height, so the estimate
                // below measures only from under the status bar.
                if (r.top != statusBarHeight) {
                    r.top = statusBarHeight;
                }

                // Example: a root view 1920 high with r.top 60 and r.bottom 1100 gives 1920 - 1040
                // = 880 (keyboard shown). With r.bottom at 1920 it gives 60.
                int keyboardHeight = screenHeight - (r.bottom - r.top);

                // Global layout fires often. An unchanged height returns here so the list is not
                // scrolled again on every pass.
                if (keyboardHeight == LostAndFoundBaseFragment.this.keyboardHeight) {
                    return;
                }

                LostAndFoundBaseFragment.this.keyboardHeight = keyboardHeight;
                LostAndFoundBaseFragment.this.screenHeight = screenHeight;
                LostAndFoundBaseFragment.this.commentBarHeight = binding.commentBar.rootLayout.getHeight();
                // Anything under 150 pixels is treated as the keyboard being closed, which also
                // hides the comment bar and restores the button.
                if (keyboardHeight < 150) {
                    // hide keyboard
                    showCommentInput(View.GONE, null);
                } else {

                    // With the keyboard open, scroll the commented item so it sits just above the
                    // comment bar. The list's row is the post's index plus the refresh header.
                    if (layoutManager != null && commentConfig != null) {
                        layoutManager.scrollToPositionWithOffset(commentConfig.circlePosition + 1, calcCommentOffset(commentConfig));
                    }
                }
            }
        });
    }

    /**
     * 获取状态栏高度
     *
     * @return 状态栏高度
     */
    public abstract int getStatusBarHeight();

    /**
     * 加载数据
     */
    public abstract void loadData();

    @Override
    public void onDestroy() {
        // Detaches the view from the presenter so its callbacks no longer reach this fragment once
        // it is destroyed.
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    protected void initViews() {
        // Runs after createView, which must already have set binding and rootView. A subclass sets
        // its paging fields before calling this, because loadData is called at the end.
        lostItems = new ArrayList<>();
        fab = (FloatingActionButton) rootView.findViewById(R.id.fab);
        fab.setVisibility(fabVisible ? View.VISIBLE : View.GONE);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), LostCreateActivity.class);
                startActivityForResult(intent, createRequestCode);
            }
        });
        presenter = new CirclePresenter(this);
        commentEdit = (EditText) rootView.findViewById(R.id.send_content_et);
        loadingProgress = (ProgressBar) rootView.findViewById(R.id.loading_progress);
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setRefreshProgressStyle(22);
        binding.recyclerView.setLaodingMoreProgressStyle(7);
        binding.recyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
        binding.recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                refresh();
            }

            @Override
            public void onLoadMore() {
                // Load-more keeps the current items. onListLoaded appends to them and keeps the
                // adapter, because loadMode is loadMoreMode.
                loadMode = loadMoreMode;
                pageOffset += 20;
                pageSize += 20;
                loadData();
            }
        });
        // The first fetch uses whatever loadMode is set at this point, which createView sets to
        // initialLoadMode.
        loadData();
        listenKeyboardHeight();

    }


    /** Refresh restarts from the first page with a page size of 20, replacing the list. */
    public void refresh() {
        loadMode = refreshMode;
        pageOffset = 0;
        pageSize = 20;
        loadData();
    }

    /**
     * Stops only the indicator that matches the current loadMode. Any other value leaves every
     * indicator as it is.
     */
    public void finishLoading() {
        if (loadMode == refreshMode) {
            binding.recyclerView.refreshComplete();
        } else if (loadMode == loadMoreMode) {
            binding.recyclerView.loadMoreComplete();
        } else if (loadMode == initialLoadMode) {
            loadingProgress.setVisibility(View.GONE);
        }
    }

    /**
     * Records the height of the commented post's row. If that row is not currently laid out, the
     * previous height is kept.
     */
    private void measureCommentItem(CommentConfig config) {
        if (config == null) {
            return;
        }
        int firstPosition = layoutManager.findFirstVisibleItemPosition();
        // Children are indexed from the first visible row, and the list adds one header row. With
        // circlePosition 4 and first visible 3, the child is index 2.
        View commentItem = layoutManager.getChildAt(config.circlePosition + 1 - firstPosition);
        if (commentItem != null) {
            commentItemHeight = commentItem.getHeight();
        }
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        // Inflates through data binding. It also sets rootView and the initial load mode before
        // initViews runs.
        binding = DataBindingUtil.inflate(inflater, R.layout.lost_found_fragment, container, false);
        View rootView = binding.getRoot();
        this.rootView = rootView;
        loadMode = initialLoadMode;
        return rootView;
    }

    @Override
    public void showCommentInput(int visibility, final CommentConfig config) {
        commentConfig = config;
        binding.commentBar.rootLayout.setVisibility(visibility);
        measureCommentItem(config);
        if (View.VISIBLE == visibility) {
            binding.commentBar.contentEdit.requestFocus();
            fab.setVisibility(View.GONE);
            //弹出键盘
            CommonUtils.showKeyboard(binding.commentBar.contentEdit.getContext(), binding.commentBar.contentEdit);
            // The send listener is replaced on each opening and captures that opening's config, so
            // a comment goes to the post and comment it was opened for.
            binding.commentBar.sendIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Blank or whitespace-only text only shows a hint. Non-blank text is sent
                    // untrimmed.
                    if (TextUtils.isEmpty(commentEdit.getText().toString().trim())) {
                        showToast(getString(R.string.input_comment_content));
                    } else {
                        presenter.addComment(commentEdit.getText().toString(), config.circlePosition, config.commentPosition);
                    }
                }
            });

        } else if (View.GONE == visibility) {
            fab.setVisibility(fabVisible ? View.VISIBLE : View.GONE);
            //隐藏键盘
            CommonUtils.hideKeyboard(binding.commentBar.contentEdit.getContext(), binding.commentBar.contentEdit);
        }
    }

    /**
     * Gets the scroll offset that keeps the commented row just above the comment bar. Example:
     * 1920 - 300 row - 800 keyboard - 100 bar - 220 = 500 pixels from the top. Null config yields
     * 0.
     */
    private int calcCommentOffset(CommentConfig config) {
        if (config == null) {
            return 0;
        }
        int offset = screenHeight - commentItemHeight - keyboardHeight - commentBarHeight - 220;
        if (config != null && config.commentType == CommentConfig.Type.REPLY) {
            offset += replyOffset;
        }

        return offset;
    }

    /**
     * Handles a list response for all three modes. A null body shows a load error, and
     * finishLoading always runs at the end.
     */
    public void onListLoaded(Response<LostFoundListBean> response) {
        final LostFoundListBean listBean = response.body();
        if (null != listBean) {
            // Only a result of "1" changes the list. Any other result leaves the items as they
            // were and shows no message.
            if (listBean.result != null && listBean.result.equals("1")) {
                // Refresh and initial loads replace the list. Load-more appends to it.
                if (loadMode != loadMoreMode) {
                    if (lostItems != null && lostItems.size() > 0) {
                        lostItems.clear();
                    }
                }
                if (null != listBean.data && listBean.data.size() > 0) {
                    lostItems.addAll(listBean.data);
                } else {
                    showToast(getString(R.string.no_data));
                }
                // Fewer than 20 rows means the last page was reached, so load-more is turned off.
                // A null data list leaves it turned on.
                if (listBean.data != null && listBean.data.size() < 20) {
                    binding.recyclerView.setLoadingMoreEnabled(false);
                } else {
                    binding.recyclerView.setLoadingMoreEnabled(true);
                }

                // The adapter is rebuilt and reattached on every successful load but a load more,
                // which keeps it so the list stays where it was scrolled.
                if (loadMode != loadMoreMode || adapter == null) {
                    adapter = new CheckPendingAdapter(LostAndFoundBaseFragment.this, getContext(), lostItems, listFilter);
                    adapter.setPresenter(presenter);
                    binding.recyclerView.setAdapter(adapter);
                }
                adapter.notifyDataSetChanged();

                // When listFilter is the empty literal, each item's second click action asks for
                // confirmation and then deletes that item on the server.
                if (listFilter == "") {
                    adapter.setOnItemClickListener(new CheckPendingAdapter.OnRecyclerViewItemClickListener() {
                        @Override
                        public void onItemClick2(View view, final int position) {
                            final AlertDialog dialog = new AlertDialog.Builder(getContext()).create();
                            AlertDialogUtil.showForTwoButton(dialog, getResources().getString(R.string.delete_sure), 1, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    // The position is the one clicked when the dialog opened, and
                                    // it is read again from lostItems when the user confirms.
                                    String id = lostItems.get(position).id;
                                    deleteItem(id, position);
                                }
                            });

                        }
                    });
                }
            }

            // Runs even when the result is not "1". It hands lostItems to the adapter again
            // whenever the list has any items.
            if (lostItems != null && lostItems.size() > 0) {
                if (adapter == null) {
                    adapter = new CheckPendingAdapter(LostAndFoundBaseFragment.this, getContext(), lostItems, listFilter);
                } else {
                    adapter.setData(lostItems);
                }
            }
        } else {
            showToast(getString(R.string.load_fail));
        }

        finishLoading();

    }

    /**
     * Sends a delete request for one post by id. On success it removes the row at the position
     * captured when the dialog was confirmed.
     */
    private void deleteItem(String id, int position) {
        final int pos = position;
        retrofit2.Call<LostDeleteBean> call = ServiceGenerator.getPlainService()
                .getGetDeleteMyLostFound(Constant.accessToken, id);
        call.enqueue(new Callback<LostDeleteBean>() {
            @Override
            public void onResponse(retrofit2.Call<LostDeleteBean> call, Response<LostDeleteBean> response) {
                // Called on every response, so it also stops whichever indicator loadMode
                // currently names.
                finishLoading();
                final LostDeleteBean listBean = response.body();
                // A null body gives no message. Only the result "1" counts as a successful delete.
                if (null != listBean) {
                    if (!TextUtils.isEmpty(listBean.result) && listBean.result.equals("1")) {
                        showToast(getString(R.string.delete_success));
                        lostItems.remove(pos);
                        adapter.notifyDataSetChanged();
                    } else {
                        showToast(getString(R.string.delete_fail));
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call<LostDeleteBean> call, Throwable t) {
                showToast(getString(R.string.delete_fail));
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful publish from LostCreateActivity reloads, from offset 0 with a page size
        // of 20 and with the full-screen progress bar.
        if (resultCode == Activity.RESULT_OK && requestCode == createRequestCode) {
            pageOffset = 0;
            pageSize = 20;
            loadMode = initialLoadMode;
            loadData();
        }
    }
}
