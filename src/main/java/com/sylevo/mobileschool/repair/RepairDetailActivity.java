/*
 * Shows one repair request on two pager pages. onCreate styles the title bar, then initViews reads
 * the intent extras and caches the views and screen width. fetchDetail then loads the detail
 * asynchronously. Only a response with code "000" reaches fillDetail, which fills `sections` with
 * two title arrays and two value arrays and then calls setupPager to build the two fragments.
 * prepareFragment pairs `sections` entry i with entry i+2, so the four arrays must be added in
 * that order before the pager is built. Tab clicks and page callbacks move the cursor under the
 * tabs and recolour the tab texts.
 */
package com.sylevo.mobileschool.repair;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.common.communication.ServiceGenerator;
import com.sylevo.mobileschool.common.communication.model.Record;
import com.sylevo.mobileschool.common.communication.model.RepairDetailResponse;
import com.sylevo.mobileschool.common.ui.BaseActivityWithDataBinding;
import com.sylevo.mobileschool.common.util.Util;
import com.sylevo.mobileschool.databinding.RepairDetailActivityBinding;
import com.sylevo.mobileschool.repair.fragment.FragmentAdapter;
import com.sylevo.mobileschool.repair.fragment.MaApplyFirstFragment;
import com.sylevo.mobileschool.repair.fragment.MaApplyFragment;
import com.sylevo.mobileschool.repair.fragment.RepairApproveFragment;
import com.sylevo.mobileschool.repair.fragment.RepairEvaluFragment;
import com.sylevo.mobileschool.util.Constant;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RepairDetailActivity extends BaseActivityWithDataBinding implements View.OnClickListener, ViewPager.OnPageChangeListener {

    private ImageButton back_btn;
    private TextView titleView;


    private TextView applyTab;
    private TextView linksTab;
    private ImageView cursor;
    /**
     * Index of the page last reported by onPageScrolled.
     */
    private int currentPage = 0;
    /**
     * Left margin that centres the cursor inside one half-screen tab. It is recomputed on every
     * scroll callback.
     */
    private int cursorOffset = 0;
    private int cursorMarginLeft = 0;
    private int screenWidth = 0;
    /**
     * Each of the two tabs spans half the screen, so the cursor travels within this width.
     */
    private int halfScreenWidth;
    private LinearLayout.LayoutParams cursorParams;
    private ViewPager viewPager;
    /**
     * Holds exactly two fragments once setupPager runs: index 0 is the first page and index 1 the
     * second.
     */
    private ArrayList<Fragment> fragments;
    private String repairId;
    private String title;
    private String module;

    private RepairDetailResponse detailResponse;
    /**
     * Order matters: 0 and 1 are the title arrays of the two sections, 2 and 3 their values, so a
     * title array and its values sit two positions apart.
     */
    private List<String[]> sections;
    private RepairDetailActivityBinding binding;
    private RelativeLayout title_bg_bar;

    private void setupPager() {
        Fragment f1 = new MaApplyFirstFragment();
        fragments.add(prepareFragment(f1, 0));

        // Compares the logged-in user's display name with the applicant's. The emptiness check
        // keeps an unset login from matching.
        boolean isApplyMan = !TextUtils.isEmpty(Constant.userCn) && Constant
                .userCn.equals(detailResponse.applyUserCn);

        // The list hands the applicant's user name over as "applyUserId"; a push notice opens the request without
        // it, so the applicant's user name in the detail is used.
        String id = getIntent().hasExtra("applyUserId") ? getIntent().getStringExtra("applyUserId") : detailResponse.applyUser;

        boolean isApplyUser = !TextUtils.isEmpty(Constant.userName) && Constant.userName
                .equals(id);

        Fragment f2 = null;

        //根据审批、维修权限和当前状态决定第二页显示的内容
        if (detailResponse.approvalFlag && detailResponse.state
                .equals("待审批")) {
            f2 = new RepairApproveFragment();
            fragments.add(prepareFragment(f2, 1));
        } else if (detailResponse.repairFlag && (detailResponse.state.equals
                ("待维修") || detailResponse.state.equals
                ("委外处理") || detailResponse.state.equals
                ("采购中"))) {
            f2 = new RepairEvaluFragment();
            fragments.add(prepareFragment(f2, 1));
        } else if ((isApplyMan || isApplyUser) && detailResponse.state.equals
                ("待评价")) {
            //报修人在待评价状态下看到的是维修评价的界面
            f2 = new RepairEvaluFragment();
            fragments.add(prepareFragment(f2, 1));
        } else {
            f2 = new MaApplyFragment();
            fragments.add(prepareFragment(f2, 1));
        }


        // The adapter is set only after both fragments exist, so the pager always sees two pages.
        viewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragments));
        viewPager.setCurrentItem(0);
        // This listener feeds onPageScrolled and onPageSelected, which move the cursor and
        // recolour the tabs.
        viewPager.setOnPageChangeListener(this);
    }

    private void fillDetail() {
        // Title is the applicant's display name followed by the string resource text.
        titleView.setText(detailResponse.applyUserCn + getString(R.string.repair_detail_title));

        // Positions must match section1_titles one to one: phone, position, broke time, apply
        // time, repair time, description, remark.
        String[] section1_detail = new String[]{detailResponse.telPhone, detailResponse.position,
                detailResponse.brokeTime, detailResponse.applyTime, detailResponse.repairTime,
                detailResponse.description, detailResponse.remark};

        StringBuilder otherNote = new StringBuilder();

        List<Record> recordList = detailResponse.recordList;
        if (recordList != null && recordList.size() > 0) {
            // Records are joined with no separator. For example, xh "1", time T and content C add
            // "1:【T】C".
            for (Record record : detailResponse.recordList) {
                otherNote.append(record.xh + ":" + "【" + record.recordTime +
                        "】" + record.recordContent);
            }

        }


        String repairInfo;
        String result;

        // Pending-approval, pending-repair and revoked requests show only the state. Other states
        // become a sentence built from repair time, repairer name and state, but only when the
        // repairer name is neither empty nor the literal text "null".
        if (detailResponse.state.equals("待审批") || detailResponse.state.equals
                ("待维修") || detailResponse.state.equals
                ("已撤销")) {
            repairInfo = detailResponse.state;
        } else if (!TextUtils.isEmpty(detailResponse.repairUserCn) && !detailResponse
                .repairUserCn.equals("null")) {
            repairInfo = detailResponse.repairTime + "经由【" + detailResponse.repairUserCn + "】" +
                    "维修，维修结果为：" + detailResponse.state;
        } else {
            repairInfo = detailResponse.state;
        }

        // Four values matching section2_titles. Empty repair views, notes and evaluation are
        // turned into "" so the fragment receives text rather than null for them.
        String[] section2_detail = new String[]{repairInfo, TextUtils.isEmpty(detailResponse
                .repairViews) ? "" : detailResponse.repairViews, TextUtils
                .isEmpty(otherNote) ? "" : otherNote.toString(), TextUtils.isEmpty
                (detailResponse.isEvaluateResult) ? "" : detailResponse.isEvaluateResult};

        String[] section1_titles = new String[]{"联系电话", "设备位置", "损坏时间", "上报时间", "维修时间", "故障描述", "备注"};

        String[] section2_titles = new String[]{"维修环节", "相关说明", "后续维修", "用户评价"};

        // Indices 0 and 1 must be the titles and 2 and 3 the values, because prepareFragment reads
        // sections.get(i) and sections.get(i + 2).
        sections.add(section1_titles);
        sections.add(section2_titles);
        sections.add(section1_detail);
        sections.add(section2_detail);


        // The pager is built last, once every section array is in place.
        setupPager();

    }

    @Override
    public void onClick(View v) {
        // The two tab labels switch the pager to page 0 and page 1. The back button closes the
        // screen.
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.school_master_recommend_tv:
                viewPager.setCurrentItem(0);
                break;
            case R.id.school_master_warm_prompt_tv:
                viewPager.setCurrentItem(1);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When a custom title-bar colour string is set, the bar takes that colour and the title
        // text turns white. Otherwise the default bar colour is used.
        binding = DataBindingUtil.setContentView(this, R.layout.repair_des_activity);
        if (Constant.titleBarColor != null && !TextUtils.isEmpty(Constant.titleBarColor)) {
            binding.titlebar.rootLayout.setBackgroundColor(Color.parseColor(Constant.titleBarColor));
            binding.titlebar.titleTextView.setTextColor(getResources().getColor(R.color.bg_white));
        } else {
            binding.titlebar.rootLayout.setBackgroundColor(getResources().getColor(R.color.title_bar_bg_color));

        }
        // Created before the request so fillDetail can append to it.
        sections = new ArrayList<>();
        initViews();
        // Runs after initViews because the request needs repairId.
        fetchDetail();

    }

    private void initViews() {
        module = getIntent().getStringExtra("module");
        title = getIntent().getStringExtra("title");
        title_bg_bar = (RelativeLayout) findViewById(R.id.title_bg_bar);
        back_btn = (ImageButton) findViewById(R.id.back_btn);
        back_btn.setOnClickListener(this);
        if (Constant.titleBarColor != null && !TextUtils.isEmpty(Constant.titleBarColor)) {

            back_btn.setImageDrawable(getResources().getDrawable(R.mipmap.back_btn_white));
        }
        titleView = (TextView) findViewById(R.id.title_tv);
        // The id arrives as an int extra and is sent as text. For example, 42 becomes "42", and a
        // missing extra becomes "0".
        repairId = String.valueOf(getIntent().getIntExtra("repairId", 0));

        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        screenWidth = metric.widthPixels;

        // For example, a 1080 px wide screen gives 540.
        halfScreenWidth = screenWidth / 2;
        cursor = (ImageView) findViewById(R.id.cursor);
        cursorParams = (LinearLayout.LayoutParams) cursor.getLayoutParams();
        cursorMarginLeft = cursorParams.leftMargin;
        applyTab = (TextView) findViewById(R.id.school_master_recommend_tv);
        linksTab = (TextView) findViewById(R.id.school_master_warm_prompt_tv);
        applyTab.setOnClickListener(this);
        linksTab.setOnClickListener(this);

        viewPager = (ViewPager) findViewById(R.id.third_vp);
        fragments = new ArrayList<>();

        // Expects the "title" extra to be present. The electric-repair title selects one colour
        // theme for the first tab and the cursor, and any other title selects the general theme.
        if (title.equals(getString(R.string.ele_repair))) {
            binding.schoolMasterRecommendTv.setTextColor(getResources().getColor(R.color
                    .application_ele_repair_bg_color));
            binding.cursorImage.setBackgroundColor(getResources().getColor(R.color
                    .application_ele_repair_bg_color));
        } else {
            binding.schoolMasterRecommendTv.setTextColor(getResources().getColor(R.color
                    .application_zong_repair_bg_color));
            binding.cursorImage.setBackgroundColor(getResources().getColor(R.color
                    .application_zong_repair_bg_color));
        }

    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // 游标在半屏宽度内居中时的偏移
        cursorOffset = (halfScreenWidth - cursor.getLayoutParams().width) / 2;
        Log.d("111", position + "--" + positionOffset + "--" + positionOffsetPixels + "----" +
                cursorOffset);

        // Only scrolling out of page 0 moves the cursor. positionOffsetPixels runs from 0 to the
        // screen width, so the margin moves by half of it. Halfway at 540 px, the margin is 270 +
        // 220 = 490.
        if (position == 0) {
            cursorParams.leftMargin = positionOffsetPixels / 2 + cursorOffset;
        }
        cursor.setLayoutParams(cursorParams);
        currentPage = position;
    }

    @Override
    public void onPageSelected(int position) {
        // The selected tab takes the theme colour chosen from the title, and the other tab goes
        // back to black text.
        switch (position) {
            case 0:
                if (title.equals(getString(R.string.ele_repair))) {
                    binding.schoolMasterRecommendTv.setTextColor(getResources().getColor(R.color
                            .application_ele_repair_bg_color));
                } else {
                    binding.schoolMasterRecommendTv.setTextColor(getResources().getColor(R.color
                            .application_zong_repair_bg_color));
                }

                linksTab.setTextColor(getResources().getColor(R.color.main_text_black_color));
                break;

            case 1:
                if (title.equals(getString(R.string.ele_repair))) {
                    linksTab.setTextColor(getResources().getColor(R.color
                            .application_ele_repair_bg_color));
                } else {
                    linksTab.setTextColor(getResources().getColor(R.color
                            .application_zong_repair_bg_color));
                }

                applyTab.setTextColor(getResources().getColor(R.color.main_text_black_color));
                break;
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Packs one page's arguments. detailIndex 0 sends sections 0 and 2, while 1 sends sections 1
     * and 3. The "type" extra defaults to 1, and the whole detail object is also passed as a
     * Serializable.
     */
    private Fragment prepareFragment(Fragment f, int detailIndex) {
        Bundle bundle = new Bundle();
        bundle.putStringArray("attrs", sections.get(detailIndex));
        bundle.putStringArray("datas", sections.get(detailIndex + 2));
        bundle.putString("fromModule", "repair");
        bundle.putString("repairId", repairId);
        bundle.putString("state", detailResponse.state);
        bundle.putString("title", title);
        bundle.putInt("typeId", getIntent().getIntExtra("type", 1));
        bundle.putString("detailTitle", detailResponse.subject);
        bundle.putString("status", detailResponse.repairResult);
        bundle.putSerializable("mRepairDetailResponse", detailResponse);

        // Only the picture paths are passed. When the detail has no pictures, the list is empty
        // rather than null.
        ArrayList<String> picList = new ArrayList<>();
        List<RepairDetailResponse.PicBean> picPathList = detailResponse.picList;

        if (picPathList != null && picPathList.size() > 0) {
            for (RepairDetailResponse.PicBean picBean : detailResponse.picList) {
                picList.add(picBean.path);
            }
        }

        bundle.putStringArrayList("picList", picList);

        bundle.putBoolean("hasPicFlag", detailResponse.hasPicFlag);

        f.setArguments(bundle);
        return f;
    }


    private void fetchDetail() {
        // The progress dialog is shown here and closed in both callbacks.
        Util.startProgressDialog(this);
        Call<RepairDetailResponse> request = ServiceGenerator.getTokenService().getRepairDetail(repairId);
        request.enqueue(new Callback<RepairDetailResponse>() {
            @Override
            public void onFailure(Call<RepairDetailResponse> call, Throwable t) {
                Util.stopProgressDialog();
                Toast.makeText(RepairDetailActivity.this, getString(R.string.load_fail), Toast
                        .LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Call<RepairDetailResponse> call, Response<RepairDetailResponse>
                    response) {
                Util.stopProgressDialog();
                detailResponse = response.body();
                // A null body or a code other than "000" closes the dialog and leaves the page
                // empty, with no message.
                if (detailResponse != null && detailResponse.code.equals("000")) {
                    fillDetail();
                }
            }
        });

    }
}
