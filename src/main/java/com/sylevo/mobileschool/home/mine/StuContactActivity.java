/*
 * Shows a student's contact details (phone, email, home address, postcode, home phone) from the
 * txinfo request as recycler list rows. initAdapter builds the adapter and starts loadData, which
 * chooses between the stored account and the intent's keys and username extras. loadData then
 * enqueues the call, and its callback refills the adapter. loadData uses the adapter without a
 * null check, so the adapter must exist before loadData runs. No empty-list image is shown or
 * hidden on this screen.
 */
package com.sylevo.mobileschool.home.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.common.communication.ServiceBaseGenerator;
import com.sylevo.mobileschool.common.communication.model.StuPhoneListBean;
import com.sylevo.mobileschool.common.recyclerview.BaseAdapterHelper;
import com.sylevo.mobileschool.common.recyclerview.QuickAdapter;
import com.sylevo.mobileschool.util.Constant;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StuContactActivity extends BaseMainRecyclerviewActivity {
    private QuickAdapter<StuPhoneListBean.StuPhoneBean> adapter;
    private Call<StuPhoneListBean> call;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a first load shows the progress bar in loadData.
        loadState = STATE_FIRST_LOAD;//第一次加载
        initTitleBar();
        loadData();
    }

    @Override
    public void loadData() {
        // Except when loading more, old rows are removed before the request is sent.
        if (loadState != STATE_LOAD_MORE && adapter.getData() != null && adapter.getData().size() > 0) {
            adapter.clear();
        }
        if (loadState == STATE_FIRST_LOAD) {
            binding.progressBar.setVisibility(View.VISIBLE);
        }

        // A missing or empty username extra means the signed-in user with the stored keys;
        // otherwise the intent's keys and username are sent.
        if (getIntent().getStringExtra("username") == null || TextUtils.isEmpty(getIntent().getStringExtra("username"))) {
            call = ServiceBaseGenerator.getService().getGetStuPhoneList(Constant.mdKeys, Constant.userName, "txinfo");
        } else {
            call = ServiceBaseGenerator.getService().getGetStuPhoneList(getIntent().getStringExtra("keys"), getIntent().getStringExtra("username"), "txinfo");
        }
        call.enqueue(new Callback<StuPhoneListBean>() {
            @Override
            public void onResponse(Call<StuPhoneListBean> call, Response<StuPhoneListBean> response) {
                stopLoading();
                StuPhoneListBean bean = response.body();
                // A missing body gives a failure toast. A code other than "0" ends with loading
                // stopped and the list unchanged.
                if (bean == null) {
                    Toast.makeText(StuContactActivity.this, getString(R.string.load_fail), Toast.LENGTH_SHORT).show();
                } else if (bean.code.equals("0")) {
                    // Cleared again when the answer arrives so a refresh shows only these rows.
                    if (loadState != STATE_LOAD_MORE && adapter != null && adapter.getData() != null && adapter.getData().size() > 0) {
                        adapter.clear();
                    }
                    if (!(bean.data == null || bean.data.size() <= 0)) {
                        adapter.addAll(bean.data);
                    }
                    // Notified even when no rows were added, so a cleared list is redrawn empty.
                    adapter.notifyDataSetChanged();
                    // The request takes no page, so the answer holds every row: there is no more to load.
                    binding.recyclerView.setLoadingMoreEnabled(false);
                }
            }

            @Override
            public void onFailure(Call<StuPhoneListBean> call, Throwable t) {
                stopLoading();
                Toast.makeText(StuContactActivity.this, getString(R.string.load_fail), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void initAdapter() {
        setTitle(R.string.phone);
        adapter = new QuickAdapter<StuPhoneListBean.StuPhoneBean>(StuContactActivity.this, R.layout.mine_stu_phone_activity) {
            @Override
            protected void convert(BaseAdapterHelper helper, StuPhoneListBean.StuPhoneBean bean) {
                helper.setText(R.id.phones_tv, bean.LXFS);
                helper.setText(R.id.emails_tv, bean.DZXX);
                helper.setText(R.id.home_location_tv, bean.JTZZ);
                helper.setText(R.id.postalcode_tv, bean.JTYZBM);
                helper.setText(R.id.home_telephone_tv, bean.JTDH);
            }
        };
        binding.recyclerView.setAdapter(adapter);
        loadData();
    }
}
