/*
 * Builds the home screen: createView starts asynchronous requests for a report-server password,
 * the message types and the banner images, and initViews then sets up a news list whose header
 * holds the banner, a paged grid of app icons and its indicator dots. The app list comes from the
 * cached CommonConstant.appList or from the server. bindAppList turns it into AppModule objects,
 * sizes the container and has buildAppGrid create one GridView per page, whose taps are routed by
 * running mode and app id to a web container, an external app or a native screen. currentPage, set
 * through pageChangeHandler, maps grid taps to list indexes, and newsPageIndex advances when the
 * scroll view reaches its bottom. Many results (password, repair types, title bar colour) are
 * written to static Constant fields that other screens read.
 */
package com.sylevo.mobileschool.home.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.application.StubdVoiceActivity;
import com.sylevo.mobileschool.application.TeabdVoiceActivity;
import com.sylevo.mobileschool.bus.BusListActivity;
import com.sylevo.mobileschool.common.communication.ServiceGenerator;
import com.sylevo.mobileschool.common.communication.ServicePwdGenerator;
import com.sylevo.mobileschool.common.communication.model.AppListResponse;
import com.sylevo.mobileschool.common.communication.model.AppModule;
import com.sylevo.mobileschool.common.communication.model.BannerBean;
import com.sylevo.mobileschool.common.communication.model.GetNewNListBean;
import com.sylevo.mobileschool.common.communication.model.GetPwdBean;
import com.sylevo.mobileschool.common.communication.model.NewNoticeTypeBean;
import com.sylevo.mobileschool.common.communication.model.RepairTypeResponse;
import com.sylevo.mobileschool.common.crash.CrashApplication;
import com.sylevo.mobileschool.common.ui.BaseFragment;
import com.sylevo.mobileschool.common.view.GradationScrollView;
import com.sylevo.mobileschool.common.view.HomeScrollLayout;
import com.sylevo.mobileschool.common.view.NoScrollListview;
import com.sylevo.mobileschool.common.widget.Banner;
import com.sylevo.mobileschool.home.BannerDetailActivity;
import com.sylevo.mobileschool.home.home.adapter.HomeAppAdapter;
import com.sylevo.mobileschool.home.home.adapter.NewsListAdapter;
import com.sylevo.mobileschool.home.mine.MyArchiveActivity;
import com.sylevo.mobileschool.home.schooloverview.SchoolOverviewActivity;
import com.sylevo.mobileschool.home.schoolscenery.SchoolSceneryActivity;
import com.sylevo.mobileschool.home.schoolyellowpage.SchoolYellowPageActivity;
import com.sylevo.mobileschool.leave.LeaveListActivity;
import com.sylevo.mobileschool.lost.LostAndFoundActivity;
import com.sylevo.mobileschool.news.NewsListActivity;
import com.sylevo.mobileschool.news.NnDetailActivity;
import com.sylevo.mobileschool.news.NoticeListActivity;
import com.sylevo.mobileschool.repair.RepairAndApplyActivity;
import com.sylevo.mobileschool.third.TeachingTaskActivity;
import com.sylevo.mobileschool.util.CommonConstant;
import com.sylevo.mobileschool.util.Constant;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeFragment extends BaseFragment implements GradationScrollView.ScrollViewListener {
    /*viewpager消息常量*/
    public static Handler scrollHandler;

    /**
     * Opened in createView and used by bindAppList to store each app's "name--logo" string under
     * its app id.
     */
    private SharedPreferences loginPrefs;//存储登陆信息的xml文件
    /**
     * Filled asynchronously by loadServerPassword; it stays null until that response arrives and
     * contains a tilde, and openStatisticsApp sends whatever value it holds at tap time.
     */
    public String password;//统计分析服务器密码
    private ImageButton searchButton, headSearchButton;

    // 添加显示应用程序的模块部分
    protected int currentPage;// 当前显示的APP所在页面
    /**
     * Page size for the app grid; pageCount and the decision to show dots and enable swiping both
     * divide or compare by this value.
     */
    public static int appsPerPage = 10;// 每页用于显示的App数量
    /**
     * Column count passed to every page's GridView; bindAppList also uses it to decide whether the
     * apps fit in a single row.
     */
    public static int columnCount = 5;// 每页多少列

    /**
     * Copied into indicatorCount in createView; the number of dots actually drawn comes from
     * pageCount, not from this value.
     */
    public static int defaultIndicatorCount = 3;// 默认指示条个数
    public int indicatorCount;// 指示条个数

    /**
     * Holds one GridView per app page; bindAppList sets its height and buildAppGrid replaces its
     * children on each bind.
     */
    private HomeScrollLayout appScrollLayout;//添加APP图标的容器
    private LinearLayout indicatorLayout;// APP指示图标布局
    /**
     * Computed in bindAppList as the page count rounded up; both addIndicatorDots and buildAppGrid
     * loop over it, so it must be set before either runs.
     */
    private int pageCount;// APP显示页数

    private ProgressBar loadProgress;

    private GradationScrollView scrollView;
    private RelativeLayout titleFirstBar;

    /**
     * Receives the page index in msg.what, stores it in currentPage, greys every dot, then
     * highlights the dot for that page. Precondition: indicatorLayout must already hold a dot at
     * that index, since getChildAt returns null for an index out of range and the cast image view
     * would then be null.
     */
    private Handler pageChangeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            currentPage = msg.what;
            resetIndicatorDots();
            ImageView iv = (ImageView) indicatorLayout.getChildAt(msg.what);
            iv.setImageResource(R.mipmap.application_icon_group_scroll_dot_focus);
        }
    };

    // 添加显示新闻的模块部分
    public int pageSize = 100, loadType = 0;
    /**
     * Sent as the keyword argument of the banner request; nothing in this class changes it.
     */
    private String keyword = "";

    private Banner banner;//轮播
    /**
     * Reused across banner responses; it is cleared before each successful refill so images never
     * pile up.
     */
    private List<String> bannerImages = new ArrayList<>();

    /**
     * Replaced wholesale by loadNewsTypes; until that response arrives it is empty, and the news
     * and notice tiles then open nothing.
     */
    public List<NewNoticeTypeBean.NewNoticeType> newsTypes = new ArrayList<>();

    /*通知公告分页*/
    public int newsPageSize = 50;
    public int newsPageIndex = 1;
    /**
     * Type id of the news list, set by loadNewsTypes from the last type whose name contains the
     * news string; later pages are requested with this id.
     */
    public int newsTypeId;

    private NoScrollListview newsListView;
    private View headerView;

    private NewsListAdapter newsAdapter;
    /**
     * Grows by appending each page of results and is never cleared, so index i of this list lines
     * up with row i + 1 of the list view, after the header.
     */
    private List<GetNewNListBean.GetNewNList> newsList;

    private ArrayList<AppModule> appModules;

    //记录是否是跳转第三方应用还是本地应用
    private Intent appIntent;

    //防止滑动时多次滑动冲突
    private int touchMoveCount = 0;

    //标题栏以及banner高度
    private RelativeLayout titleHeaderBar;
    /**
     * Measured once after layout; onScrollPositionChanged uses it as the scroll distance over
     * which the title bar fades in.
     */
    private int bannerHeight;

    /**
     * Runs before initViews, so the three requests started here fire before the banner and list
     * adapter exist; their callbacks use fields set in initViews and rely on the responses
     * arriving after it has run.
     */
    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.home_fragment, container, false);
        // The same preferences file bindAppList writes the per-app cache into.
        loginPrefs = getContext().getSharedPreferences("login_set", Context.MODE_PRIVATE); //获取登陆的信息
        indicatorCount = defaultIndicatorCount;//添加导航点
        loadServerPassword();//获取统计分析服务器密码
        loadNewsTypes();//获取消息类型
        loadBanners();//加载轮播
        return rootView;
    }

    @Override
    protected void initData() {
        loadRepairTypes();
    }

    @Override
    protected void initViews() {
        // Created before any loadNews call can append to it; the first news request only starts
        // once the message types arrive.
        newsList = new ArrayList<>();
        scrollView = (GradationScrollView) rootView.findViewById(R.id.scrollview);
        //通知公告列表
        newsListView = (NoScrollListview) rootView.findViewById(R.id.school_news_rv);
        newsAdapter = new NewsListAdapter(getActivity());
        // The header holds the app grid, dots, progress bar, banner and the first title bar;
        // adding it as a list header shifts every news row by one position.
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.home_fragment_headview, null, false);
        newsListView.addHeaderView(headerView);
        newsListView.setAdapter(newsAdapter);

        /*APP模块*/
        appScrollLayout = (HomeScrollLayout) headerView.findViewById(R.id.scroll_app_module);
        /*指示器*/
        indicatorLayout = (LinearLayout) headerView.findViewById(R.id.navigateLayout);
        loadProgress = (ProgressBar) headerView.findViewById(R.id.load_progress);
        titleFirstBar = (RelativeLayout) headerView.findViewById(R.id.title_first_bar_rl);
        titleHeaderBar = (RelativeLayout) rootView.findViewById(R.id.title_header_bar_rl);

        // This bar is shown until the first scroll event, when onScrollPositionChanged swaps it
        // for titleHeaderBar.
        titleFirstBar.setVisibility(View.VISIBLE);
        /*有缓存的应用列表时直接绑定，否则从服务器加载*/
        if (CommonConstant.appList != null && CommonConstant.appList.getData() != null && CommonConstant.appList.getData().size() > 0) {
            bindAppList(CommonConstant.appList);
        } else loadAppList();

        searchButton = (ImageButton) rootView.findViewById(R.id.home_search_ibtn);
        headSearchButton = (ImageButton) headerView.findViewById(R.id.home_headsearch_ibtn);

        // Both search buttons only reload the app list from the server, which rebinds the whole
        // grid and its dots.
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadAppList();
            }
        });
        headSearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadAppList();
            }
        });

        //图片轮播
        banner = (Banner) headerView.findViewById(R.id.banner);
        //设置banner样式
        banner.setBannerStyle(1);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(7);
        // The banner height is only known after layout. The listener removes itself on its first
        // call so it runs once, stores the height and only then registers the scroll listener, so
        // the fade never runs with a height of zero from before layout.
        banner.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                banner.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                bannerHeight = banner.getHeight();
                scrollView.setScrollViewListener(HomeFragment.this);
            }
        });
        // Detects a finished drag that ends at the bottom and loads the next news page. The
        // ACTION_UP check sits outside the switch, so the counter is read and reset only when the
        // finger lifts.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_MOVE:
                        touchMoveCount++;
                        break;
                    default:
                        break;
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Only a gesture that included at least one move counts; the counter is reset
                    // here so the next gesture starts from zero.
                    if (touchMoveCount > 0) {
                        touchMoveCount = 0;
                        ScrollView mScrollView = (ScrollView) v;
                        View view = mScrollView.getChildAt(0);
                        // True when the content height fits within the scrolled offset plus the
                        // viewport, i.e. the view is at its end; with content 2000 px, scrollY
                        // 1200 and height 800, 2000 <= 2000 so the next page is requested.
                        if ((view.getMeasuredHeight()) <= v.getScrollY() + v.getHeight()) {
                            // The index is bumped before the request, and each further drag that
                            // ends at the bottom requests another page, whether or not the last
                            // one returned rows.
                            newsPageIndex++;
                            loadNews(newsTypeId);
                        }
                    }
                }
                // Returning false leaves the event unconsumed so the scroll view still scrolls
                // normally.
                return false;
            }
        });

        newsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Intent intent = new Intent(getContext(), NnDetailActivity.class);
                // Position 0 is the header view, so list row n maps to newsList index n - 1;
                // tapping row 1 opens newsList.get(0).
                intent.putExtra("newsId", newsList.get(position - 1).infoId);
                intent.putExtra("newsName", getResources().getString(R.string.news));
                startActivity(intent);
            }
        });
    }

    /**
     * Requests one page of the chosen type using newsPageSize and the current newsPageIndex, then
     * on a "000" code appends the rows to newsList and refreshes the adapter. Failures and other
     * codes are ignored, leaving the list and page index unchanged.
     */
    private void loadNews(final int selectedTypeId) {
        ServiceGenerator.getTokenService().getGetANUnReadList(newsPageSize, newsPageIndex, selectedTypeId, "null").enqueue(new retrofit2.Callback<GetNewNListBean>() {
            @Override
            public void onResponse(Call<GetNewNListBean> call, Response<GetNewNListBean> response) {
                GetNewNListBean newsListBean = response.body();

                if (newsListBean != null && newsListBean.code.equals("000")) {

                    if (newsListBean.list != null && newsListBean.list.size() > 0) {
                        // Rows are appended, never replaced, so pages build up in the order their
                        // responses arrive.
                        newsList.addAll(newsListBean.list);
                    }

                    // The adapter is given the same growing list every time, then told to redraw.
                    newsAdapter.setNewsList(newsList);
                    newsAdapter.notifyDataSetChanged();


                    if (loadType == 0) {
                        if (newsListBean.list != null && newsListBean.list != null) {
                            newsListBean.list.size();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<GetNewNListBean> call, Throwable t) {
            }
        });
    }

    /**
     * Shows the progress bar, fetches the app list and binds it when it has entries; an empty list
     * shows a no-data toast. The progress bar is hidden on every path, success or failure, and a
     * null body does nothing else.
     */
    private void loadAppList() {
        loadProgress.setVisibility(View.VISIBLE);
        ServiceGenerator.getPlainService().getGetAppList(Constant.accessToken, "", 0, 100, "", "", 2, "1").enqueue(new retrofit2.Callback<AppListResponse>() {
            @Override
            public void onResponse(Call<AppListResponse> call, final Response<AppListResponse> response) {
                final AppListResponse appListResponse = response.body();
                if (appListResponse != null) {
                    if (appListResponse.getData() != null && appListResponse.getData().size() > 0) {
                        String[] appNames = new String[appListResponse.getData().size()];
                        final String[] iconUrls = new String[appListResponse.getData().size()];
                        final String[] appIds = new String[appListResponse.getData().size()];
                        final String[] appUrls = new String[appListResponse.getData().size()];
                        //获取运行方式
                        final String[] runningMode = new String[appListResponse.getData().size()];
                        //获取颜色
                        final String[] uiColor = new String[appListResponse.getData().size()];
                        for (int i = 0; i < appListResponse.getData().size(); i++) {
                            appNames[i] = appListResponse.getData().get(i).getAppName();
                            iconUrls[i] = appListResponse.getData().get(i).getAppLogo();
                            appIds[i] = appListResponse.getData().get(i).getId();
                            appUrls[i] = appListResponse.getData().get(i).getOpenUrl1();
                            runningMode[i] = appListResponse.getData().get(i).getRunningMode();
                            uiColor[i] = appListResponse.getData().get(i).getColour();
                        }
                        // bindAppList rebuilds all pages from this response, replacing any cached
                        // or earlier grid.
                        bindAppList(appListResponse);
                    } else {
                        showToast(getString(R.string.no_data));
                    }
                }
                loadProgress.setVisibility(View.GONE);

            }

            @Override
            public void onFailure(Call<AppListResponse> call, Throwable t) {
                loadProgress.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Sets the shared server URL, then asks for the report password for the current user name. The
     * value is stored in both password and Constant.fineReportPassword only when the returned pass
     * contains a tilde; a null body or no tilde leaves both untouched.
     */
    private void loadServerPassword() {
        Constant.serverUrl = "http://203.0.113.10:8080/";
        ServicePwdGenerator.getService().getFineReportUser(Constant.userName)
                .enqueue(new Callback<GetPwdBean>() {
                    @Override
                    public void onResponse(Call<GetPwdBean> call,
                                           Response<GetPwdBean> response) {
                        GetPwdBean getPwdBean = response.body();
                        if (getPwdBean != null) {
                            int pwdSign = getPwdBean.pass.indexOf("~");
                            if (pwdSign != -1) {
                                // Keeps only the text before the first tilde, so with a tilde at
                                // index 6 the password is the first six characters.
                                password = getPwdBean.pass.substring(0, pwdSign);
                                Constant.fineReportPassword = password;
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<GetPwdBean> call, Throwable t) {
                    }
                });
    }

    /**
     * Fetches message types for the user and, on a "000" code with a non-empty list, replaces
     * newsTypes. Every type whose name contains the news string sets newsTypeId and starts
     * loadNews, so several matches start several requests and the last match's id is the one used
     * for later pages.
     */
    private void loadNewsTypes() {
        ServiceGenerator.getTokenService().getMessageType(Constant.userName, "").enqueue(new Callback<NewNoticeTypeBean>() {
            @Override
            public void onResponse(Call<NewNoticeTypeBean> call, Response<NewNoticeTypeBean> response) {
                NewNoticeTypeBean newNoticeTypeBean = response.body();
                if (newNoticeTypeBean != null && newNoticeTypeBean.code.equals("000")) {
                    if (newNoticeTypeBean.list != null && newNoticeTypeBean.list.size() > 0) {
                        newsTypes = newNoticeTypeBean.list;
                        if (newsTypes != null && newsTypes.size() > 0) {
                            for (int i = 0; i < newsTypes.size(); i++) {
                                // getResources needs the fragment to be attached; the callback
                                // runs whenever the response comes back.
                                if (newsTypes.get(i).typeName != null && newsTypes.get(i).typeName.contains(getResources().getString(R.string.news))) {
                                    newsTypeId = newsTypes.get(i).typeId;
                                    loadNews(newsTypeId);
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<NewNoticeTypeBean> call, Throwable t) {

            }
        });
    }

    /**
     * Stores the repair type list in Constant.repairTypes only when it is non-empty; a failed or
     * empty reply keeps the previous value, which openRepairModule checks before opening the
     * repair screen.
     */
    private void loadRepairTypes() {
        ServiceGenerator.getTokenService().getRepairType().enqueue(new Callback<RepairTypeResponse>() {
            @Override
            public void onResponse(Call<RepairTypeResponse> call, Response<RepairTypeResponse> response) {
                RepairTypeResponse body = response.body();
                if (body != null && body.getList() != null && body.getList().size() > 0) {
                    Constant.repairTypes = body.getList();
                }
            }

            @Override
            public void onFailure(Call<RepairTypeResponse> call, Throwable t) {

            }
        });
    }

    /**
     * Adds one grey dot per page to indicatorLayout; the caller clears the layout first, so
     * repeated binds do not duplicate dots.
     */
    private void addIndicatorDots() {
        for (int i = 0; i < pageCount; i++) {
            ImageView iView = new ImageView(getContext());
            iView.setImageResource(R.mipmap.application_icon_group_scroll_dot_normal);
            iView.setPadding(15, 0, 15, 45);
            indicatorLayout.addView(iView);
        }
    }

    /**
     * Looks up the launch intent for the report app's package; null means it is not installed and
     * a toast is shown instead. The password sent is the one loadServerPassword stored, which may
     * still be null if that request has not finished.
     */
    private void openStatisticsApp() {
        Intent statIntent = context.getPackageManager().getLaunchIntentForPackage(
                "com.fr.android.IFWidget");
        if (statIntent != null) {
            statIntent.putExtra("serverName", "统计分析");
            statIntent.putExtra("serverUrl", Constant.reportServerUrl);
            statIntent.putExtra("fr_username", Constant.userName);
            statIntent.putExtra("fr_password", password);
            startActivity(statIntent);
        } else {
            Toast.makeText(context, "应用未安装", Toast.LENGTH_LONG).show();
        }

    }

    /*轮播相关*/
    private void loadBanners() {
        // On a result of "1" the image list is cleared and refilled from the response and handed
        // to the banner with a click listener. A null body, another result or a failure leaves the
        // banner as it was.
        ServiceGenerator.getPlainService().getGetBanner(Constant.accessToken, loadType, pageSize, keyword, 2, 1).enqueue(new Callback<BannerBean>() {
            @Override
            public void onResponse(Call<BannerBean> call, Response<BannerBean> response) {
                final BannerBean bannerBean = response.body();
                if (bannerBean != null && bannerBean.result.equals("1")) {
                    bannerImages.clear();
                    if (bannerBean.data != null && bannerBean.data.size() > 0) {
                        for (int indexj = 0; indexj < bannerBean.data.size(); indexj++) {
                            bannerImages.add(bannerBean.data.get(indexj).imgUrl);
                        }
                        banner.setImages(bannerImages);
                        banner.setOnBannerClickListener(new Banner.OnBannerClickListener() {
                            @Override
                            public void onBannerClick(View view, int position) {
                                Intent intent = new Intent(getContext(), BannerDetailActivity.class);
                                // The click position is treated as starting at 1, so position 1
                                // opens data entry 0; the listener holds this response, so taps
                                // always read the most recent successful one.
                                intent.putExtra("bannerTitle", bannerBean.data.get(position - 1).title);
                                intent.putExtra("bannerUrl", bannerBean.data.get(position - 1).details);
                                startActivity(intent);
                            }
                        });
                    }
                    // The no-data toast only appears when loadType is 1; with the default of 0 an
                    // empty banner reply is silent.
                    if (loadType == 1) {
                        if (bannerBean.data == null || bannerBean.data.size() == 0) {
                            showToast(getString(R.string.no_data));
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BannerBean> call, Throwable t) {

            }
        });
    }

    /**
     * 绑定应用
     *
     * @param appListResponse
     */
    private void bindAppList(AppListResponse appListResponse) {
        //保存所有的应用信息的数组
        int appCount = appListResponse.getData().size();
        // Each field of every app is copied into a parallel array first; index i in every array
        // refers to the same app throughout this method.
        String[] appNames = new String[appCount];
        String[] iconUrls = new String[appCount];
        String[] appIds = new String[appCount];
        String[] appUrls = new String[appCount];
        final String[] runningMode = new String[appCount];
        final String[] uiColor = new String[appCount];
        /*将应用程序添加到缓存*/
        for (int i = 0; i < appListResponse.getData().size(); i++) {
            AppListResponse.DataBean appInfo = appListResponse.getData().get(i);
            appNames[i] = appInfo.getAppName();
            iconUrls[i] = appInfo.getAppLogo();
            appIds[i] = appInfo.getId();
            appUrls[i] = appInfo.getOpenUrl1();
            runningMode[i] = appInfo.getRunningMode();
            uiColor[i] = appInfo.getColour();

            //将应用名和应用logo拼接后以应用ID为键保存
            String detailInfo = appInfo.getAppName() + "--" + appInfo.getAppLogo();
            //判断如果没有此APP的缓存数据
            if (TextUtils.isEmpty(loginPrefs.getString(appInfo.getId(), ""))) {
                //保存数据
                loginPrefs.edit().putString(appInfo.getId(), detailInfo).apply();
            }
        }
        // A fresh list on every bind; buildAppGrid and the click handlers read it, and
        // showPasswordDialog uses it later through clickPosition.
        appModules = new ArrayList<AppModule>();
        for (int i = 0; i < iconUrls.length; i++) {
            AppModule appModule = new AppModule();
            //设置应用图标url
            appModule.app_icon_url = iconUrls[i];
            appModule.name = appNames[i];
            appModule.ids = appIds[i];
            appModule.appUrl = appUrls[i];

            appModule.runningMode = runningMode[i];
            appModule.colour = uiColor[i];
            appModules.add(appModule);
        }
        // Skipped when the fragment is detached, leaving the container at its previous height.
        if (getContext() != null) {
            WindowManager wm = (WindowManager) (getContext()).getSystemService(
                    Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getWidth();
            int height = wm.getDefaultDisplay().getHeight();
            //设置应用容器高度
            if (iconUrls.length <= columnCount) {
                appScrollLayout.setLayoutParams(new FrameLayout.LayoutParams(
                        WindowManager.LayoutParams.MATCH_PARENT, (int) (height * 0.175)));
            } else {
                appScrollLayout.setLayoutParams(new FrameLayout.LayoutParams(
                        WindowManager.LayoutParams.MATCH_PARENT, (int) (height * 0.29)));
            }

        }
        //计算应用列表的页数
        pageCount = (int) Math.ceil((float) iconUrls.length / appsPerPage);
        indicatorLayout.removeAllViews();
        //判断页数是否大于1页
        if (appModules.size() > appsPerPage) {
            //设置viewpager页码变化消息
            scrollHandler = pageChangeHandler;
            //添加导航点
            addIndicatorDots();
            HomeScrollLayout.setTouchEnabled(true);
        } else
            HomeScrollLayout.setTouchEnabled(false);
        //创建应用程序列表
        buildAppGrid(appModules);
    }

    /**
     * 创建应用GridView列表
     */
    private void buildAppGrid(final ArrayList<AppModule> appModules) {
        // Sends page 0 so the first dot is highlighted and currentPage reset; this relies on the
        // dots added just before in bindAppList.
        if (appModules.size() > appsPerPage) {
            // 默认显示第一页
            pageChangeHandler.sendEmptyMessage(0);
        }
        // Clears earlier pages so a rebind does not leave stale grids behind.
        appScrollLayout.removeAllViews();
        for (int i = 0; i < pageCount; i++) {
            // Skips a page when there is no application instance or the fragment is detached, so
            // fewer pages than pageCount can be added.
            if (!(CrashApplication.getInstance() != null && isAdded() && getContext() != null))
                continue;
            GridView appPage = new GridView(getContext(), null);
            // Each page adapter gets the whole module list together with its page index.
            HomeAppAdapter homeAppAdapter = new HomeAppAdapter(getContext(), appModules, i);
            appPage.setAdapter(homeAppAdapter);
            //设置GridView的列数
            appPage.setNumColumns(columnCount);
            // A transparent selector removes the default highlight drawn behind a tapped icon.
            appPage.setSelector(new ColorDrawable(Color.TRANSPARENT));

            //添加GridVie的事件监听
            appPage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    //获取点击的position
                    int clickPosition = currentPage * 10 + position;
                    // Running mode "3" opens TeachingTaskActivity with the app's URL plus the user
                    // name (under a parameter name that depends on the app id) and the access
                    // token. Some ids are matched exactly and some with contains, and the branch
                    // order decides which match wins.
                    if (appModules.get(clickPosition).runningMode != null && appModules.get(clickPosition).runningMode.equals("3")) {
                        if (appModules.get(clickPosition).ids.equals(Constant.appIdR)) {
                            appIntent = new Intent(getContext(), TeachingTaskActivity.class);
                            appIntent.putExtra("appId", appModules.get(clickPosition).ids);
                            appIntent.putExtra("runningMode", appModules.get(clickPosition).runningMode);
                            appIntent.putExtra("appName", appModules.get(clickPosition).name);
                            Constant.titleBarColor = appModules.get(clickPosition).colour;
                            appIntent.putExtra("appUrl", appModules.get(clickPosition).appUrl + "?userName=" + Constant.userName + "&token=" + Constant.accessToken + "#/root/teacher");
                            startActivity(appIntent);
                        } else if (appModules.get(clickPosition).ids.contains(Constant.appIdCa)) {
                            appIntent = new Intent(getContext(), TeachingTaskActivity.class);
                            appIntent.putExtra("appId", appModules.get(clickPosition).ids);
                            appIntent.putExtra("runningMode", appModules.get(clickPosition).runningMode);
                            appIntent.putExtra("appName", appModules.get(clickPosition).name);
                            Constant.titleBarColor = appModules.get(clickPosition).colour;
                            appIntent.putExtra("appUrl", appModules.get(clickPosition).appUrl + "?userName=" + Constant.userName + "&token=" + Constant.accessToken + "#/root/search");
                            startActivity(appIntent);
                        } else if (appModules.get(clickPosition).ids.contains(Constant.salaryAppId)) {
                            // The app whose id contains Constant.salaryAppId needs the user's
                            // password first; the dialog opens the web container only after a
                            // correct entry.
                            showPasswordDialog("money", clickPosition);
                        } else if (appModules.get(clickPosition).ids.equals(Constant.appIdIa)) {
                            appIntent = new Intent(getContext(), TeachingTaskActivity.class);
                            appIntent.putExtra("appId", appModules.get(clickPosition).ids);
                            appIntent.putExtra("runningMode", appModules.get(clickPosition).runningMode);
                            appIntent.putExtra("appName", appModules.get(clickPosition).name);
                            Constant.titleBarColor = appModules.get(clickPosition).colour;
                            appIntent.putExtra("appUrl", appModules.get(clickPosition).appUrl + "?teachName=" + Constant.userName + "&token=" + Constant.accessToken);
                            startActivity(appIntent);
                        } else if (appModules.get(clickPosition).ids.equals(Constant.appIdKa)) {
                            appIntent = new Intent(getContext(), TeachingTaskActivity.class);
                            appIntent.putExtra("appId", appModules.get(clickPosition).ids);
                            appIntent.putExtra("runningMode", appModules.get(clickPosition).runningMode);
                            appIntent.putExtra("appName", appModules.get(clickPosition).name);
                            Constant.titleBarColor = appModules.get(clickPosition).colour;
                            appIntent.putExtra("appUrl", appModules.get(clickPosition).appUrl + "?studentNum=" + Constant.userName + "&token=" + Constant.accessToken);
                            startActivity(appIntent);
                        } else if (appModules.get(clickPosition).ids.equals(Constant.appIdJa)) {
                            appIntent = new Intent(getContext(), TeachingTaskActivity.class);
                            appIntent.putExtra("appId", appModules.get(clickPosition).ids);
                            appIntent.putExtra("runningMode", appModules.get(clickPosition).runningMode);
                            appIntent.putExtra("appName", appModules.get(clickPosition).name);
                            Constant.titleBarColor = appModules.get(clickPosition).colour;
                            appIntent.putExtra("appUrl", appModules.get(clickPosition).appUrl + "?studentNum=" + Constant.userName + "&token=" + Constant.accessToken);
                            startActivity(appIntent);
                        } else {
                            appIntent = new Intent(getContext(), TeachingTaskActivity.class);
                            appIntent.putExtra("appId", appModules.get(clickPosition).ids);
                            appIntent.putExtra("runningMode", appModules.get(clickPosition).runningMode);
                            appIntent.putExtra("appName", appModules.get(clickPosition).name);
                            Constant.titleBarColor = appModules.get(clickPosition).colour;
                            appIntent.putExtra("appUrl", appModules.get(clickPosition).appUrl + "?userName=" + Constant.userName + "&token=" + Constant.accessToken);
                            startActivity(appIntent);
                        }
                    } else if (appModules.get(clickPosition).runningMode != null && appModules.get(clickPosition).runningMode.equals("2")) {
                        if (getContext().getPackageManager().getLaunchIntentForPackage(
                                "com.seeyon.mobile.android") == null)
                            showToast(getResources().getString(R.string.open_oa));
                        else {
                            appIntent = new Intent("com.seeyon.m1.activity.Login");
                            appIntent.setPackage("com.seeyon.mobile.android");
                            appIntent.putExtra("username", Constant.userName);
                            appIntent.putExtra("password", Constant.userPassword);
                            appIntent.putExtra("fromurl", "");
                            startActivity(appIntent);
                        }
                    } else {
                        //判断app的ID
                        if (appModules.get(clickPosition).ids.equals(Constant.newsAppId)) {
                            // Opens NewsListActivity once for every type whose name contains the
                            // news string, so several matches start several screens, and none when
                            // the types have not loaded yet.
                            if (newsTypes != null && newsTypes.size() > 0) {
                                for (int i = 0; i < newsTypes.size(); i++) {
                                    if (newsTypes.get(i).typeName != null && newsTypes.get(i).typeName.contains(getResources().getString(R.string.news))) {
                                        appIntent = new Intent(getContext(), NewsListActivity.class);
                                        appIntent.putExtra("typeName", newsTypes.get(i).typeName);
                                        appIntent.putExtra("typeId", newsTypes.get(i).typeId);
                                        Constant.titleBarColor = appModules.get(clickPosition).colour;
                                        startActivity(appIntent);
                                    }
                                }
                            }
                        } else if (appModules.get(clickPosition).ids.equals(Constant.noticeAppId)) {
                            if (newsTypes != null && newsTypes.size() > 0) {
                                for (int i = 0; i < newsTypes.size(); i++) {
                                    if (newsTypes.get(i).typeName != null && newsTypes.get(i).typeName.contains(getResources().getString(R.string.notices))) {
                                        appIntent = new Intent(getContext(), NoticeListActivity.class);
                                        appIntent.putExtra("typeName", newsTypes.get(i).typeName);
                                        appIntent.putExtra("typeId", newsTypes.get(i).typeId);
                                        Constant.titleBarColor = appModules.get(clickPosition).colour;
                                        startActivity(appIntent);
                                    }
                                }
                            }
                        } else if (appModules.get(clickPosition).ids.equals(Constant.yellowPageAppId))
                            openActivity(SchoolYellowPageActivity.class, appModules.get(clickPosition).colour);
                        else if (appModules.get(clickPosition).ids.equals(Constant.schoolOverviewAppId)) {
                            openActivity(SchoolOverviewActivity.class, appModules.get(clickPosition).colour);
                        } else if (appModules.get(clickPosition).ids.equals(Constant.schoolSceneryAppId)) {
                            openActivity(SchoolSceneryActivity.class, appModules.get(clickPosition).colour);
                        } else if (appModules.get(clickPosition).ids.equals(Constant.busAppId)) {
                            openActivity(BusListActivity.class, appModules.get(clickPosition).colour);
                        } else if (appModules.get(clickPosition).name.contains(getResources().getString(R.string.leaves))) {
                            openActivity(LeaveListActivity.class, appModules.get(clickPosition).colour);
                        } else if (appModules.get(clickPosition).name.contains(getResources().getString(R.string.department_phone))) {
                            showToast(getResources().getString(R.string.app_working));
                        } else if (appModules.get(clickPosition).ids.equals(Constant.repairAppId)) {
                            // Both repair tiles share one screen and differ only in the title,
                            // which openRepairModule looks up to find the type id.
                            openRepairModule(getResources().getString(R.string.repair), appModules.get(clickPosition).colour);
                        } else if (appModules.get(clickPosition).ids.equals(Constant.eleRepairAppId)) {
                            openRepairModule(getResources().getString(R.string.ele_repair), appModules.get(clickPosition).colour);
                        } else if (appModules.get(clickPosition).ids.equals(Constant.archiveAppId)) {
                            showPasswordDialog("archive", clickPosition);
                        } else if (appModules.get(clickPosition).ids.equals(Constant.lostFoundAppId)) {
                            openActivity(LostAndFoundActivity.class, appModules.get(clickPosition).colour);
                        } else if (appModules.get(clickPosition).ids.equals(Constant.teacherSearchAppId)) {
                            openActivity(TeabdVoiceActivity.class, appModules.get(clickPosition).colour);
                        } else if (appModules.get(clickPosition).ids.equals(Constant.statisticsAppId)) {
                            openStatisticsApp();
                        } else if (appModules.get(clickPosition).ids.equals(Constant.studentSearchAppId)) {
                            openActivity(StubdVoiceActivity.class, appModules.get(clickPosition).colour);
                        }
                    }
                }
            });
            //设置适配器
            appScrollLayout.addView(appPage);
        }
    }

    /**
     * Sets every existing dot back to the grey image; it always returns true and callers ignore
     * the result.
     */
    private boolean resetIndicatorDots() {
        int count = indicatorLayout.getChildCount();

        for (int i = 0; i < count; i++) {
            ImageView imgView = (ImageView) indicatorLayout.getChildAt(i);
            imgView.setImageResource(R.mipmap.application_icon_group_scroll_dot_normal);
        }
        return true;
    }

    /**
     * Shows a dialog asking for the login password and compares the input with
     * Constant.userPassword. An empty entry closes the dialog with no action, a wrong one shows a
     * toast, and a match opens MyArchiveActivity for "archive" or the web container with user name
     * and token for any other checkType. clickPosition is read against appModules when confirmed,
     * so a rebind in between can change which app opens.
     */
    private void showPasswordDialog(final String checkType, final int clickPosition) {
        final LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View layout = inflater.inflate(R.layout.alert_dialog, null);
        final EditText authenConfirm = (EditText) layout
                .findViewById(R.id.host_ip);

        /*输入密码确认后打开应用*/
        final AlertDialog.Builder dialog = new AlertDialog.Builder(
                getContext(), AlertDialog.THEME_HOLO_LIGHT);
        dialog.setTitle(R.string.input_sure_pwd)
                .setView(layout)
                .setPositiveButton(R.string.confirm,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (!TextUtils.isEmpty(authenConfirm.getText()
                                        .toString())) {
                                    if (authenConfirm.getText().toString()
                                            .equals(Constant.userPassword)) {
                                        if (checkType.equals("archive"))
                                            openActivity(MyArchiveActivity.class, appModules.get(clickPosition).colour);
                                        else {
                                            appIntent = new Intent(getContext(), TeachingTaskActivity.class);
                                            appIntent.putExtra("appId", appModules.get(clickPosition).ids);
                                            appIntent.putExtra("runningMode", appModules.get(clickPosition).runningMode);
                                            appIntent.putExtra("appName", appModules.get(clickPosition).name);
                                            Constant.titleBarColor = appModules.get(clickPosition).colour;
                                            appIntent.putExtra("appUrl", appModules.get(clickPosition).appUrl + "?userName=" + Constant.userName + "&token=" + Constant.accessToken);
                                            startActivity(appIntent);
                                        }
                                    } else {
                                        showToast(getResources().getString(
                                                R.string.please_input_zq_pwd));
                                    }
                                }
                            }
                        })
                .setNegativeButton(R.string.cancel,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // 点击取消关闭对话框
                                setDialogShowing(dialog, true);
                                dialog.cancel();
                            }
                        }).create().show();
    }

    /**
     * 反射修改 dialog 的 show 状态
     *
     * @param dialog
     * @param shown
     */
    private void setDialogShowing(DialogInterface dialog, boolean shown) {
        // Reads the private mShowing field from the dialog class's direct superclass, sets it to
        // the given value and calls dismiss. Any failure, such as the field not existing, is
        // swallowed, and then dismiss is not reached.
        try {
            Field field = dialog.getClass().getSuperclass()
                    .getDeclaredField("mShowing");
            field.setAccessible(true);
            field.set(dialog, shown);
            dialog.dismiss();
        } catch (Exception e) {
        }
    }

    /**
     * Finds the type id whose name equals the title, falling back to 1 when none matches, and
     * opens the repair screen with it. When no repair types are cached it starts loadRepairTypes
     * and opens nothing, so the user has to tap again once the list has loaded.
     */
    private void openRepairModule(String title, String color) {
        Intent activityIntent = new Intent(getContext(), RepairAndApplyActivity.class);
        int typeId = 1;
        if (Constant.repairTypes != null && Constant.repairTypes.size() > 0) {
            for (RepairTypeResponse.ListBean repairType : Constant.repairTypes) {
                if (repairType.getTypeName().equals(title)) {
                    typeId = repairType.getTypeId();
                    break;
                }
            }
            activityIntent.putExtra("fromModule", "home");
            activityIntent.putExtra("title", title);
            activityIntent.putExtra("typeId", typeId);
            Constant.titleBarColor = color;
            startActivity(activityIntent);
        } else {
            loadRepairTypes();
        }
    }

    /*打开Activity*/
    private void openActivity(Class activityClass, String color) {
        // The colour is stored in Constant.titleBarColor before starting, which the started screen
        // can read; no extras are attached.
        Intent intent = new Intent(getContext(), activityClass);
        Constant.titleBarColor = color;
        startActivity(intent);
    }


    /**
     * Called only after the banner has been measured, because initViews registers it then. The
     * first scroll event hides the first title bar and shows titleHeaderBar, whose background goes
     * from transparent at the top, through a rising alpha while within the banner height, to the
     * opaque colour resource beyond it.
     */
    @Override
    public void onScrollPositionChanged(GradationScrollView scrollView, int x, int y, int oldx, int oldy) {
        titleHeaderBar.setVisibility(View.VISIBLE);
        titleFirstBar.setVisibility(View.GONE);
        if (y <= 0) {   //设置标题的背景颜色
            titleHeaderBar.setBackgroundColor(Color.argb((int) 0, 0x19, 0xb0, 0xf9));
        } else if (y > 0 && y <= bannerHeight) { //滑动距离小于banner图的高度时，设置背景和字体颜色颜色透明度渐变
            // Alpha grows linearly with scroll distance; with a 400 px banner, y = 100 gives scale
            // 0.25 and alpha 63.75, cast to 63.
            float scale = (float) y / bannerHeight;
            float alpha = (255 * scale);
            titleHeaderBar.setBackgroundColor(Color.argb((int) alpha, 0x19, 0xb0, 0xf9));
        } else {
            titleHeaderBar.setBackgroundColor(getResources().getColor(R.color.bottom_bar_blue_text_color));    //将标题栏的颜色设置为完全不透明状态
        }
    }
}
