/*
 * List screen of family members built on BaseMainRecyclerviewActivity. One request fetches the
 * whole list, either for the user and keys passed in the intent extras or, when none is given, for
 * the logged-in user. Each row shows the member fields, with the birth date rewritten from
 * yyyyMMdd to yyyy-MM-dd. hideImageView appears when the list comes back empty or the body is
 * missing. super.onCreate reaches initAdapter, which creates the adapter and calls loadData;
 * onCreate then sets first-load state again, calls initTitleBar and calls loadData once more.
 */
package com.sylevo.mobileschool.home.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.common.communication.ServiceBaseGenerator;
import com.sylevo.mobileschool.common.communication.model.FamilyListBean;
import com.sylevo.mobileschool.common.recyclerview.BaseAdapterHelper;
import com.sylevo.mobileschool.common.recyclerview.QuickAdapter;
import com.sylevo.mobileschool.util.Constant;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FamilyActivity extends BaseMainRecyclerviewActivity {

    private QuickAdapter<FamilyListBean.FamilyBean> adapter;
    /**
     * Holds the most recent call and is replaced on each loadData.
     */
    private Call<FamilyListBean> request;

    @Override
    public void loadData() {
        // The adapter must exist here: loadData is first called from initAdapter, after the
        // adapter is assigned.
        if (loadState != BaseMainRecyclerviewActivity.STATE_LOAD_MORE) {
            if (adapter.getData() != null) {
                if (adapter.getData().size() > 0) {
                    adapter.clear();
                }
            }
        }
        if (loadState == BaseMainRecyclerviewActivity.STATE_FIRST_LOAD) {
            binding.progressBar.setVisibility(View.VISIBLE);
        }
        // another user's family info when one is passed in, otherwise the logged-in user's
        if (getIntent().getStringExtra("username") != null && !TextUtils.isEmpty(getIntent().getStringExtra("username"))) {
            request = ServiceBaseGenerator.getService().getFamilyList(getIntent().getStringExtra("keys"), getIntent().getStringExtra("username"), "familyinfo");
        } else {
            request = ServiceBaseGenerator.getService().getFamilyList(Constant.mdKeys, Constant.userName, "familyinfo");
        }
        request.enqueue(new Callback<FamilyListBean>() {
            @Override
            public void onResponse(Call<FamilyListBean> call, Response<FamilyListBean> response) {
                // Ends whichever spinner matches loadState before the body is inspected.
                stopLoading();
                FamilyListBean familyListBean = response.body();
                if (familyListBean != null) {
                    // Only code "0" updates the list. Any other code stops the spinner but shows
                    // neither a toast nor the placeholder.
                    if (familyListBean.code.equals("0")) {
                        binding.hideImageView.setVisibility(View.GONE);
                        if (loadState != BaseMainRecyclerviewActivity.STATE_LOAD_MORE) {
                            if (adapter != null && adapter.getData() != null) {
                                if (adapter.getData().size() > 0) {
                                    adapter.clear();
                                }
                            }
                        }
                        // Null or empty data shows the hideImageView placeholder instead of rows.
                        if (familyListBean.data != null && familyListBean.data.size() > 0) {
                            adapter.addAll(familyListBean.data);
                        } else {
                            binding.hideImageView.setVisibility(View.VISIBLE);
                        }

                        adapter.notifyDataSetChanged();
                        // The request takes no page, so the answer holds every row: there is no more to load.
                        binding.recyclerView.setLoadingMoreEnabled(false);
                    }

                } else {

                    // A missing body shows both the placeholder and the failure toast.
                    binding.hideImageView.setVisibility(View.VISIBLE);
                    Toast.makeText(FamilyActivity.this, getString(R.string.load_fail), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<FamilyListBean> call, Throwable t) {
                // A network failure shows the toast but leaves the placeholder as it was.
                stopLoading();
                Toast.makeText(FamilyActivity.this, getString(R.string.load_fail), Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base class already set this state in super.onCreate. Setting it again before this
        // loadData makes its reply hide the first-load progress bar.
        loadState = STATE_FIRST_LOAD;
        initTitleBar();

        loadData();
    }

    @Override
    public void initAdapter() {
        // Runs during super.onCreate, because the base class's initView calls initAdapter.
        setTitle(R.string.mine_family_info);
        adapter = new QuickAdapter<FamilyListBean.FamilyBean>(this, R.layout.family_list_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, FamilyListBean.FamilyBean item) {
                helper.setText(R.id.family_name_tv, item.XM);
                helper.setText(R.id.family_gx_tv, item.JTGXM);
                helper.setText(R.id.work_unit_tv, item.GZDW);
                helper.setText(R.id.member_description_tv, item.ZWJBM);
                helper.setText(R.id.standard_of_culture_tv, item.WHCD);
                helper.setText(R.id.politics_status_tv, item.ZZMMM);
                // The birthday text is set only when CSRQ is non-empty and parses. Otherwise the
                // birthday view is left untouched for that row.
                if (item.CSRQ != null && !TextUtils.isEmpty(item.CSRQ)) {
                    // Parses eight digits read as year, month and day, then reformats them with
                    // dashes between the parts.
                    DateFormat inputFormat = new SimpleDateFormat("yyyyMMdd");
                    try {
                        Date birthDateTmp = inputFormat.parse(item.CSRQ);
                        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        helper.setText(R.id.birthday_ny_tv, dateFormat.format(birthDateTmp));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        binding.recyclerView.setAdapter(adapter);
        // This first load runs while loadState is still the first-load value set in the base
        // onCreate.
        loadData();
    }

}
