/*
 * Fetches the apps with push messages for the user from applist and lists them in a
 * pull-to-refresh XRecyclerView that has loading more turned off. Each row reads the app's name
 * and logo from the login_set prefs by source app id, shows the unread count from the response,
 * and opens PushNoticeActivity for that id on tap. The list loads once with a spinner in initData,
 * then reloads on pull-down and on resume once rows exist. Every reply first stops both the
 * spinner and the refresh header.
 */
package com.sylevo.mobileschool.home.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.sylevo.mobileschool.databinding.MessageFragmentBinding;
import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.common.communication.ServiceGenerator;
import com.sylevo.mobileschool.common.communication.model.AppUnReadListResponse;
import com.sylevo.mobileschool.common.recyclerview.BaseAdapterHelper;
import com.sylevo.mobileschool.common.recyclerview.BaseQuickAdapter;
import com.sylevo.mobileschool.common.recyclerview.QuickAdapter;
import com.sylevo.mobileschool.common.ui.BaseFragment;
import com.sylevo.mobileschool.pushnotice.PushNoticeActivity;
import com.sylevo.mobileschool.util.Constant;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 消息: the apps that sent the user push messages, with their unread counts. Name and logo come
 * from the "name--logo" entries HomeFragment keeps by app id in prefs login_set; a tap opens the
 * messages of that app.
 */
public class MessageFragment extends BaseFragment {
    private MessageFragmentBinding binding;
    private QuickAdapter<AppUnReadListResponse.DataBean> adapter;
    /**
     * Read for every bound row; each entry maps an app id to a "name--logo" string.
     */
    private SharedPreferences loginPrefs;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        binding = DataBindingUtil.inflate(inflater, R.layout.message_fragment, container, false);
        loginPrefs = getContext().getSharedPreferences("login_set", Context.MODE_PRIVATE);
        return binding.getRoot();
    }

    @Override
    protected void initViews() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setRefreshProgressStyle(22);
        binding.recyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
        // Only pull-to-refresh is used; onLoadMore just completes so the footer never stays in a
        // loading state.
        binding.recyclerView.setLoadingMoreEnabled(false);
        binding.recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                loadApps();
            }

            @Override
            public void onLoadMore() {
                binding.recyclerView.loadMoreComplete();
            }
        });
        // Reuses the contacts row layout: name, title, checkbox and avatar views.
        adapter = new QuickAdapter<AppUnReadListResponse.DataBean>(getContext(), R.layout.contacts_list_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, AppUnReadListResponse.DataBean item) {
                String[] nameLogo = loginPrefs.getString(item.sourceappid, "").split("--");
                String name = nameLogo[0];
                // Checked first, so the visitor-appointment app always gets the fixed label, even
                // when prefs hold a name for it.
                if (Constant.visitorAppointmentAppId.equals(item.sourceappid)) {
                    name = "访客预约";
                } else if (TextUtils.isEmpty(name)) {
                    name = getResources().getString(R.string.message_list_title);
                }
                helper.setText(R.id.name_textView, name);
                // The count is formatted into the mine_unread_count string, and the line is hidden
                // when the count is 0 or less.
                helper.setText(R.id.title_textView, getResources().getString(R.string.mine_unread_count, item.count));
                helper.setVisible(R.id.title_textView, item.count > 0);
                // The shared layout's checkbox is not used in this list.
                helper.setVisible(R.id.checkBox, false);
                ImageView logoView = helper.getView(R.id.avatar_imageView);
                // The default image is also set explicitly in the else branch, so a recycled row
                // never keeps the previous app's logo.
                if (nameLogo.length > 1 && !TextUtils.isEmpty(nameLogo[1])) {
                    Glide.with(getContext()).load(nameLogo[1]).placeholder(R.mipmap.home_campus_news_default_img).into(logoView);
                } else {
                    logoView.setImageResource(R.mipmap.home_campus_news_default_img);
                }
            }
        };
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getContext(), PushNoticeActivity.class);
                // PushNoticeActivity receives the tapped app's id as the sourceId extra.
                intent.putExtra("sourceId", adapter.getItem(position).sourceappid);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        // The spinner is only for the first load; later loads show the pull-down header instead.
        binding.loadingProgressBar.setVisibility(View.VISIBLE);
        loadApps();
    }

    @Override
    public void onResume() {
        super.onResume();
        // counts change once messages were read or deleted
        if (adapter != null && adapter.getData() != null && adapter.getData().size() > 0) {
            loadApps();
        }
    }

    private void loadApps() {
        ServiceGenerator.getPlainService().applist(Constant.userName).enqueue(new Callback<AppUnReadListResponse>() {
            @Override
            public void onResponse(Call<AppUnReadListResponse> call, Response<AppUnReadListResponse> response) {
                // The reply can arrive after the fragment has left its activity, and the resource
                // lookups below need it attached.
                if (!isAdded()) {
                    return;
                }
                // Runs before the body is checked, so the spinner and the refresh header stop on
                // success and on error alike.
                finishLoading();
                AppUnReadListResponse body = response.body();
                if (body != null && "0".equals(body.code)) {
                    // Replaces all rows; a null data list leaves the list empty.
                    adapter.clear();
                    if (body.data != null) {
                        adapter.addAll(body.data);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    // A missing body or a code other than "0" keeps the old rows and shows the
                    // load_fail toast.
                    showToast(getResources().getString(R.string.load_fail));
                }
            }

            @Override
            public void onFailure(Call<AppUnReadListResponse> call, Throwable t) {
                if (!isAdded()) {
                    return;
                }
                finishLoading();
                showToast(getResources().getString(R.string.load_fail));
            }
        });
    }

    private void finishLoading() {
        // Guarded because binding is only set once createView has run.
        if (binding != null) {
            binding.loadingProgressBar.setVisibility(View.GONE);
            binding.recyclerView.refreshComplete();
        }
    }
}
