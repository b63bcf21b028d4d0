/*
 * Shows a searchable list of teachers fetched page by page from the server. The search text can be
 * typed or appended from a speech recognition activity. Typing, pull-to-refresh and load-more each
 * set page and step_flag and then call loaData. loaData clears the adapter unless loading more,
 * sends the request with the current searchKeys, fills the adapter from the reply and calls
 * loadFinish to stop whichever indicator step_flag names. Replies whose captured search text no
 * longer matches searchKeys are dropped, and tapping a row opens StuSearchActivity with that row's
 * USERID and USERNAME.
 */
package com.sylevo.mobileschool.application;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.databinding.TeaVoiceActivityBinding;
import com.sylevo.mobileschool.common.communication.ServiceBaseGenerator;
import com.sylevo.mobileschool.common.communication.model.TeacherListBeans;
import com.sylevo.mobileschool.common.recyclerview.BaseAdapterHelper;
import com.sylevo.mobileschool.common.recyclerview.BaseQuickAdapter;
import com.sylevo.mobileschool.common.recyclerview.QuickAdapter;
import com.sylevo.mobileschool.common.util.BDVoiceUtils;
import com.sylevo.mobileschool.util.CommonUtils;
import com.sylevo.mobileschool.util.Constant;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class StubdVoiceActivity extends Activity implements View.OnClickListener {

    /**
     * Holds the rows currently shown; loaData empties it for page-1 queries and appends to it for
     * load-more.
     */
    private QuickAdapter<TeacherListBeans.TeaBean> teaBeanQuickAdapter;

    /**
     * Search text sent with each request; it is replaced on every text change and compared in the
     * callbacks to drop results of older queries. It starts empty and nothing is loaded until the
     * user types, refreshes or scrolls.
     */
    public String searchKeys = "";
    private TeaVoiceActivityBinding binding;
    /**
     * Page number sent to the server, starting at 1; typing and refresh reset it to 1, and
     * load-more increments it.
     */
    private int page = 1;
    /**
     * Values taken by step_flag: FIRST_STEP for a typed query, which shows the central progress
     * view, FRESH_FLAG for pull-to-refresh and LOAD_MORE_FLAG for paging.
     */
    public static int FIRST_STEP = 3;
    public static int FRESH_FLAG = 1;
    public static int LOAD_MORE_FLAG = 2;
    public static final int STATUS_None = 0;
    /**
     * Kind of the latest load; loaData reads it to decide whether to clear, and loadFinish reads
     * it again when a reply arrives.
     */
    public int step_flag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this,R.layout.tea_voice_activity);

        //设置状态栏颜色
        if( Constant.titleBarColor!=null && !TextUtils.isEmpty(Constant.titleBarColor)) {
            binding.searchRl.setBackgroundColor(Color.parseColor(Constant.titleBarColor));
            CommonUtils.setStatusBarColor(this, Color.parseColor(Constant.titleBarColor));
        }else {
            binding.searchRl.setBackgroundColor(this.getResources().getColor(R.color.title_bar_bg_color));
            CommonUtils.setStatusBarColor(this, this.getResources().getColor(R.color.title_bar_bg_color));
        }
        // The permission request is asynchronous, so the view is built without waiting for the
        // user's answer.
        requestPermission();
        initView();
    }

    private void initView() {
        binding.hideTv.setText(getResources().getString(R.string.stu_search_hide));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.xrecyclerView.setLayoutManager(linearLayoutManager);
        binding.xrecyclerView.setRefreshProgressStyle(22);
        binding.xrecyclerView.setLaodingMoreProgressStyle(7);
        binding.xrecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
        binding.xrecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh starts again from page 1 and replaces the list.
                step_flag = FRESH_FLAG;
                page=1;
                loaData();
            }

            @Override
            public void onLoadMore() {
                // Load-more asks for the next page and keeps existing rows; after two load-mores
                // from a fresh query, page is 3.
                step_flag = LOAD_MORE_FLAG;
                page++;
                loaData();

            }
        });

        binding.voiceButton.setOnClickListener(this);
        binding.backButton.setOnClickListener(this);

        //输入框变化监听事件
        binding.searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                //输入框改变的时候，设置 不再显示查询结果提示栏
                binding.searchPromptRl.setVisibility(View.GONE);
                binding.searchIconHide.setVisibility(View.VISIBLE);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                //输入框改变的时候，设置 不再显示查询结果提示栏
                binding.searchPromptRl.setVisibility(View.GONE);
                binding.searchIconHide.setVisibility(View.VISIBLE);

                //输入框改变的时候，设置 取消搜索不可见
                binding.hideTv.setVisibility(View.GONE);

                //输入框内容赋值
                searchKeys= TextUtils.isEmpty(binding.searchEt.getText()) ? "" : binding.searchEt.getText().toString();
                // Each change starts a new page-1 query. Typing "ab" sends one request for "a" and
                // one for "ab", and the callbacks drop the "a" reply if it arrives after the
                // second keystroke.
                page=1;
                step_flag=FIRST_STEP;
                loaData();
            }

            @Override
            public void afterTextChanged(Editable editable) {

                //输入框改变的时候，设置 不再显示查询结果提示栏
                binding.searchPromptRl.setVisibility(View.GONE);
                binding.searchIconHide.setVisibility(View.VISIBLE);

                //输入框改变的时候，设置 取消搜索不可见
                binding.hideTv.setVisibility(View.GONE);
            }


        });

       initAdapter();
    }

    private void startVoiceToText() {
        Intent recognizeIntent = new Intent();
        //传递一些参数给百度语音识别接口
        BDVoiceUtils.bindParams(this, recognizeIntent);
        // Recognition settings come from BDVoiceUtils, plus an "args" string kept in the default
        // shared preferences.
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        String args = sp.getString("args", "");
        if (null != args) {
            recognizeIntent.putExtra("args", args);
        }
        recognizeIntent.setAction("com.baidu.action.RECOGNIZE_SPEECH");
        // The result comes back through onActivityResult, which passes it to onResults.
        startActivityForResult(recognizeIntent, 535);
    }

    public void initAdapter()
    {
        teaBeanQuickAdapter=new QuickAdapter<TeacherListBeans.TeaBean>(this, R.layout.tea_list_activity) {
            @Override
            protected void convert(BaseAdapterHelper helper, TeacherListBeans.TeaBean item) {

                // Null items are skipped, and each row shows only USERNAME.
                if (item!=null){
                    helper.setText(R.id.tea_name_tv,item.USERNAME);
                }
            }

        };

        binding.xrecyclerView.setAdapter(teaBeanQuickAdapter);
        teaBeanQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // Opens the detail screen for the tapped row, passing its USERID and USERNAME as
                // extras.
                Intent intent = new Intent(StubdVoiceActivity.this, StuSearchActivity.class);
                intent.putExtra("userId", teaBeanQuickAdapter.getItem(position).USERID);
                intent.putExtra("username",teaBeanQuickAdapter.getItem(position).USERNAME);

                startActivity(intent);
            }
        });
    }

    //接口请求数据
    public void loaData() {

        // Typed queries and refreshes start from an empty list; load-more keeps the current rows
        // so the next page is appended.
        if (step_flag != LOAD_MORE_FLAG) {
            if (teaBeanQuickAdapter.getData() !=null && teaBeanQuickAdapter.getData().size() > 0) {
                teaBeanQuickAdapter.clear();
            }

        }

        if (step_flag==FIRST_STEP){
            binding.progress.setVisibility(View.VISIBLE);
        }

        // Captured so the callbacks can tell whether searchKeys changed while this request was in
        // flight; the check compares only the text, not page or step_flag.
        final String keys = searchKeys;
        // The call is enqueued asynchronously, and Retrofit on Android delivers its callbacks on
        // the main thread, so they may update the views.
        ServiceBaseGenerator.getService().getTchstuInfo(Constant.mdKeys, Constant.userName,"getAuthority",  searchKeys,page).enqueue(new retrofit2.Callback<TeacherListBeans>() {
            @Override
            public void onResponse(Call<TeacherListBeans> call, Response<TeacherListBeans> response) {
                //输入框内容已变，丢弃旧查询的结果
                if (!keys.equals(searchKeys)) {
                    return;
                }
                // The indicator is stopped before the body is inspected, so it also stops when the
                // body is null or the code is not "0".
                loadFinish();
                TeacherListBeans teacherListBeans = response.body();
                if(null!=teacherListBeans){
                    if (teacherListBeans.code.equals("0")) {

                        // Cleared again because a reply for the same search text may have filled
                        // the list after the clear in loaData, for example when two refreshes run
                        // back to back.
                        if(step_flag != LOAD_MORE_FLAG){
                            if (null!=teaBeanQuickAdapter){
                                if( teaBeanQuickAdapter.getData() !=null && teaBeanQuickAdapter.getData().size() > 0) {
                                    teaBeanQuickAdapter.clear();
                                }
                            }
                        }

                        List<TeacherListBeans.TeaBean> data = teacherListBeans.data;
                        // An empty or null page leaves the list as it is, so loading more past the
                        // last page adds nothing.
                        if(null!=data && data.size()>0){
                            teaBeanQuickAdapter.addAll(teacherListBeans.data);
                            teaBeanQuickAdapter.notifyDataSetChanged();
                        }


                        List<TeacherListBeans.TeaBean> listBeans = teacherListBeans.data;
                        if (null!=listBeans){
                            listBeans.size();
                        }

                    }
                }else {
                    // A null body, which Retrofit gives for non-2xx responses, shows the no-data
                    // toast; a body whose code is not "0" shows nothing.
                    Toast.makeText(StubdVoiceActivity.this,StubdVoiceActivity.this.getString(R.string.no_pp_data),Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<TeacherListBeans> call, Throwable t) {
                // Failures of outdated queries are silent; for the current query the indicator is
                // stopped and the no-data toast is shown.
                if (!keys.equals(searchKeys)) {
                    return;
                }
                loadFinish();
                Toast.makeText(StubdVoiceActivity.this,StubdVoiceActivity.this.getString(R.string.no_pp_data),Toast.LENGTH_SHORT).show();
            }
        });

    }

    public void loadFinish() {
        // Only the indicator matching the current step_flag is stopped; before any load step_flag
        // is 0 and matches none.
        if (step_flag == FRESH_FLAG) {
            binding.xrecyclerView.refreshComplete();
        } else if (step_flag == LOAD_MORE_FLAG) {
            binding.xrecyclerView.loadMoreComplete();

        } else if (step_flag == FIRST_STEP) {

            binding.progress.setVisibility(View.GONE);

        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any OK result is handled as speech recognition output, whatever the requestCode.
        if (resultCode == Activity.RESULT_OK) {
            onResults(data.getExtras());
        }
    }


    //语音输入结果处理。
    public void onResults(Bundle results) {
        long end2finish = System.currentTimeMillis() + 1;

        ArrayList<String> nbest = results.getStringArrayList("results_recognition");
        String waitedTxt = end2finish < 60 * 1000 ? "(waited " + end2finish + "ms)" : "";
        // Appends the first entry of "results_recognition" to the existing search text, which
        // fires the text watcher and starts a new query.
        binding.searchEt.append((nbest.get(0)) + waitedTxt);

    }

    @Override
    public void onClick(View v) {

        int i = v.getId();
        if (i == R.id.voice_btn) {
            startVoiceToText();

        } else if (i == R.id.back_btn) {
            finish();

        }
    }


    /**
     * 动态申请录音权限
     */
    public void requestPermission() {
        // The rationale toast is shown only when the system reports that the user declined before;
        // the request itself is made in both cases, with request code 11.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.RECORD_AUDIO)) {
                Toast.makeText(this, getString(R.string.write_record), Toast.LENGTH_SHORT).show();
            }
            //申请RECORD_AUDIO权限
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.RECORD_AUDIO},
                    11);//自定义的code
        }
    }

}
