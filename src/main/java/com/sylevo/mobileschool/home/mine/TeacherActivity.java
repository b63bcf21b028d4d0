/*
 * Lists a staff member's teacher-qualification records in the recycler view provided by
 * BaseMainRecyclerviewActivity. onCreate sets the title and loadState and then calls loadData,
 * which sends one "jszginfo" request and either fills the adapter or shows the empty-state image.
 * initAdapter builds the row adapter, attaches it to the recycler view and calls loadData itself.
 * loadData's callback adds rows without a null check, so the adapter must exist before a
 * successful answer arrives.
 */
package com.sylevo.mobileschool.home.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.common.communication.ServiceBaseGenerator;
import com.sylevo.mobileschool.common.communication.model.TeacherListBean;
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

public class TeacherActivity extends BaseMainRecyclerviewActivity{

    //接口相关
    private Call<TeacherListBean> teacherCall;
    //适配器
    private QuickAdapter<TeacherListBean.TeacherBean> adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar();
        setTitle(R.string.mine_teacher);
        // STATE_FIRST_LOAD is not STATE_LOAD_MORE, so the answer to this load replaces any rows
        // already in the list.
        loadState = STATE_FIRST_LOAD;
        loadData();
    }

    @Override
    public void loadData() {
        if (getIntent().getStringExtra("username") != null&&!TextUtils.isEmpty(getIntent().getStringExtra("username"))) {
            // The credentials come from the intent when a non-empty "username" extra is given, and
            // from Constant otherwise.
            teacherCall = ServiceBaseGenerator.getService().getTchInfo(getIntent().getStringExtra("keys"), getIntent().getStringExtra("username"), "jszginfo");
        } else {
            teacherCall = ServiceBaseGenerator.getService().getTchInfo(Constant.mdKeys, Constant.userName, "jszginfo");
        }
        teacherCall.enqueue(new Callback<TeacherListBean>() {
            @Override
            public void onFailure(Call<TeacherListBean> call, Throwable t) {
                // A failed request ends the loading state and leaves the list as it was, with only
                // a toast added.
                stopLoading();
                Toast.makeText(TeacherActivity.this,getString(R.string.load_fail),Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Call<TeacherListBean> call, Response<TeacherListBean> response) {
                stopLoading();
                TeacherListBean bean = response.body();
                // A null body or any code other than "0" goes to the else branch: the empty image
                // and a toast are shown.
                if(bean!=null&&bean.code.equals("0")){
                    binding.hideImageView.setVisibility(View.GONE);
                    // A refresh replaces the list, while STATE_LOAD_MORE would append; the adapter
                    // null check guards only this clear and not the addAll below.
                    if (loadState != STATE_LOAD_MORE &&adapter!= null && adapter.getData() != null && adapter.getData().size() > 0) {
                        adapter.clear();
                    }
                    if(bean.data!=null&&bean.data.size()>0){
                        adapter.addAll(bean.data);
                        adapter.notifyDataSetChanged();
                    }else{
                        // A successful answer with no rows leaves only the placeholder, because
                        // any old rows were already cleared.
                        binding.hideImageView.setVisibility(View.VISIBLE);
                    }
                    // The request takes no page, so the answer holds every row: there is no more to load.
                    binding.recyclerView.setLoadingMoreEnabled(false);
                }else{
                    binding.hideImageView.setVisibility(View.VISIBLE);
                    stopLoading();
                    Toast.makeText(TeacherActivity.this,getString(R.string.load_fail),Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void initAdapter() {
        // Each record is drawn with the teacher_activity layout.
        adapter = new QuickAdapter<TeacherListBean.TeacherBean>(this, R.layout.teacher_activity) {
            @Override
            protected void convert(BaseAdapterHelper helper, TeacherListBean.TeacherBean item) {
                //教师资格
                helper.setText(R.id.js_title_tv,item.JSZG);
                //学科分类
                helper.setText(R.id.discipline_classification_tv,item.XKFL);
                //任教学科
                helper.setText(R.id.subject_curriculum_tv,item.RJXK);
                //资格取得时间
                String mWorkingYear = item.ZGQDSJ;
                // The qualification date ZGQDSJ is turned from "yyyyMMdd" into "yyyy-MM-dd", e.g.
                // "20100701" becomes "2010-07-01". A null, empty or unparseable value leaves
                // get_times_tv unset.
                if (mWorkingYear != null&&!TextUtils.isEmpty(mWorkingYear)){
                    DateFormat df = new SimpleDateFormat("yyyyMMdd");
                    try {
                        Date date = df.parse(item.ZGQDSJ);
                        SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd");
                        helper.setText(R.id.get_times_tv,ft.format(date));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        binding.recyclerView.setAdapter(adapter);
        // Calls loadData once the adapter is attached, so the answer has a list to fill.
        loadData();
    }
}
