/*
 * Shows the signed-in user's applications as a paged icon grid under an image banner, and opens
 * the screen that each tapped icon maps to. createView starts four independent asynchronous
 * requests (a report password, notice categories, banners and the app list) and sets up
 * pull-to-refresh. They can finish in any order. A non-empty app list goes through bindAppList,
 * which fills parallel arrays and the appModules list, sizes the grid container, counts pages and
 * builds one GridView per page. The static pageHandler and currentPage record which page is shown,
 * so an item click can turn its in-page position into a list index and dispatch on runningMode and
 * app id. Many values travel through static Constant fields, including the access token, user
 * name, title bar colour and cached repair types.
 */
package com.sylevo.mobileschool.home.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sylevo.mobileschool.databinding.ApplicationFragmentBinding;
import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.application.ApplicationEditActivity;
import com.sylevo.mobileschool.application.MoreApplicationActivity;
import com.sylevo.mobileschool.application.StubdVoiceActivity;
import com.sylevo.mobileschool.application.TeabdVoiceActivity;
import com.sylevo.mobileschool.bus.BusListActivity;
import com.sylevo.mobileschool.common.communication.ServiceGenerator;
import com.sylevo.mobileschool.common.communication.ServicePwdGenerator;
import com.sylevo.mobileschool.common.communication.model.AppListResponse;
import com.sylevo.mobileschool.common.communication.model.AppModule;
import com.sylevo.mobileschool.common.communication.model.BannerBean;
import com.sylevo.mobileschool.common.communication.model.GetPwdBean;
import com.sylevo.mobileschool.common.communication.model.NewNoticeTypeBean;
import com.sylevo.mobileschool.common.communication.model.RepairTypeResponse;
import com.sylevo.mobileschool.common.crash.CrashApplication;
import com.sylevo.mobileschool.common.ui.BaseFragment;
import com.sylevo.mobileschool.common.view.MainScrollLayout;
import com.sylevo.mobileschool.common.widget.Banner;
import com.sylevo.mobileschool.home.BannerDetailActivity;
import com.sylevo.mobileschool.home.MainActivity;
import com.sylevo.mobileschool.home.home.adapter.AppAdapter;
import com.sylevo.mobileschool.home.mine.MyArchiveActivity;
import com.sylevo.mobileschool.home.schooloverview.SchoolOverviewActivity;
import com.sylevo.mobileschool.home.schoolscenery.SchoolSceneryActivity;
import com.sylevo.mobileschool.home.schoolyellowpage.SchoolYellowPageActivity;
import com.sylevo.mobileschool.leave.LeaveListActivity;
import com.sylevo.mobileschool.lost.LostAndFoundActivity;
import com.sylevo.mobileschool.news.NewsListActivity;
import com.sylevo.mobileschool.news.NoticeListActivity;
import com.sylevo.mobileschool.repair.RepairAndApplyActivity;
import com.sylevo.mobileschool.third.TeachingTaskActivity;
import com.sylevo.mobileschool.util.Constant;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApplicationFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Number of grid pages, equal to ceil(appCount / itemsPerPage); for example 16 apps give 2
     * pages and 15 give 1. bindAppList sets it, and buildPageDots and buildGridPages read it, so
     * it must be set before either of them runs.
     */
    private int pageCount;
    /**
     * Icons per page. It drives the page count, the choice of container height and the scroll
     * switch. The click handler computes page offsets with a literal 15, which equals this value.
     */
    public static int itemsPerPage = 15;
    /**
     * Grid column count. bindAppList also uses it for its height buckets: up to 5 apps fit one row
     * and up to 10 fit two.
     */
    public static int columnCount = 5;
    /**
     * Request code for the edit screen. onActivityResult reloads the list only when this code
     * comes back with RESULT_OK.
     */
    public static int requestEditApps = 101;
    /**
     * Page currently shown. MyHandler writes it from msg.what and the item click handler reads it.
     * Because it is static, every instance of this fragment shares the value.
     */
    private static int currentPage;
    private GridView gridView;
    private AppAdapter appAdapter;
    /**
     * Set to true when the More screen is opened, after every activity result, and when a refresh
     * finds no apps.
     */
    public boolean needReload = false;
    /**
     * Static handler that receives page-change messages, with the page index in msg.what.
     * bindAppList replaces it on every successful load, and onDestroy clears its queue.
     */
    public static Handler pageHandler;
    /**
     * One AppModule per returned app, in response order. It stays null until the first non-empty
     * app list arrives. The click handler indexes into it with the computed viewPosition.
     */
    private ArrayList<AppModule> appModules;
    /**
     * Parallel arrays filled from the same response, where index i always refers to the same app.
     * Names, logos and ids are handed to the edit screen. Until the first successful load these
     * arrays are still null.
     */
    private String[] appNames, appLogos, appIds, openUrls, runningModes;
    /**
     * Shared by the grid click branches and the password dialog. Each of them assigns a new Intent
     * before starting it.
     */
    private Intent intent;
    /**
     * Host activity cast to FragmentListener in onAttach. onResume and onRefresh report the
     * application page through it.
     */
    FragmentListener listener;
    /**
     * The "login_set" preferences. They cache, per app id, a "name--logo" string written the first
     * time that id is bound.
     */
    private SharedPreferences prefs;
    /**
     * Image URLs for the banner. They are cleared and refilled from each successful banner
     * response.
     */
    private List<String> bannerImages = new ArrayList<>();
    private ApplicationFragmentBinding binding;
    /**
     * Paging and search arguments sent with the banner request. pageNum also decides whether the
     * empty-banner toast may appear, which happens only when it equals 1.
     */
    public int pageSize = 100;
    public int pageNum = 0;
    private String searchKey = "";
    /**
     * Notice categories from loadNoticeTypes. The list is replaced only by a non-empty response
     * with code "000". Until then it is empty, so tapping the news or notice app does nothing.
     */
    public List<NewNoticeTypeBean.NewNoticeType> noticeTypes = new ArrayList<>();
    /**
     * Part of the fetched pass value before the first "~". It is passed as fr_password to the
     * statistics client and stays "" until fetchPassword succeeds.
     */
    public String password = "";
    /**
     * Request code used when the More screen is launched. onActivityResult handles it only by
     * hiding the grid and setting needReload.
     */
    private int requestMoreApps = 102;

    /**
     * Load the user's application list
     */
    private void loadAppList() {
        // The loading view is shown first, and both callbacks hide it again so it cannot stay on
        // screen. Every argument except the access token is a fixed literal.
        binding.loadingView.setVisibility(View.VISIBLE);
        ServiceGenerator.getPlainService().getGetMyAppList(Constant.accessToken, "", 0, 100, "", "", "myApp", 2, "")
                .enqueue(new Callback<AppListResponse>() {
                    @Override
                    public void onFailure(Call<AppListResponse> call, Throwable t) {
                        // A network failure only hides the spinner. appLayout keeps whatever
                        // visibility it had, so if onActivityResult had hidden it, it stays
                        // hidden.
                        binding.loadingView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(Call<AppListResponse> call, Response<AppListResponse> response) {
                        AppListResponse appListResponse = response.body();
                        // A null body, such as from a non-2xx response, only greys the Edit text.
                        // An empty data list also greys it and shows the no-data toast.
                        if (appListResponse != null) {
                            if (appListResponse.getData() != null && appListResponse.getData().size() > 0) {
                                // The Edit text turns dark only when there are apps to edit, which
                                // signals that the edit action has data behind it.
                                binding.titleBar.rightText.setTextColor(CrashApplication.getAppContext().getResources()
                                        .getColor(R.color.main_text_black_color));
                                // bindAppList needs prefs, which createView sets before this
                                // request is sent, so prefs is always ready when this callback
                                // runs.
                                bindAppList(appListResponse);
                                // Pull-to-refresh is disabled once the list has loaded. onRefresh
                                // therefore only runs while the list has never loaded
                                // successfully.
                                binding.refreshLayout.setEnabled(false);
                            } else {
                                binding.titleBar.rightText.setTextColor(CrashApplication.getAppContext().getResources()
                                        .getColor(R.color.gray_text_color));
                                showToast(getString(R.string.no_data));
                            }
                        } else {
                            binding.titleBar.rightText.setTextColor(CrashApplication.getAppContext().getResources()
                                    .getColor(R.color.gray_text_color));
                        }
                        // Runs for every received response, empty or not. It is the step that
                        // makes the grid visible again after onActivityResult hid it.
                        binding.appLayout.setVisibility(View.VISIBLE);
                        binding.loadingView.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Overwrites the global Constant.serverUrl before the service is requested. The new value
     * stays in place for the rest of the process and applies to any other code that reads it.
     */
    private void fetchPassword() {
        Constant.serverUrl = "http://203.0.113.10:8080/";
        ServicePwdGenerator.getService().getFineReportUser(Constant.userName).enqueue(new Callback<GetPwdBean>() {
            @Override
            public void onResponse(Call<GetPwdBean> call, Response<GetPwdBean> response) {
                GetPwdBean getPwdBean = response.body();
                if (getPwdBean != null) {
                    // The password is the text before the first "~"; for example "abc~xyz" gives
                    // "abc". With no "~" in the value, both password and
                    // Constant.fineReportPassword keep their previous values.
                    int pwdSign = getPwdBean.pass.indexOf("~");
                    if (pwdSign != -1) {
                        password = getPwdBean.pass.substring(0, pwdSign);
                        Constant.fineReportPassword = password;
                    }
                }
            }

            // Failures are ignored. The statistics client then receives an empty password.
            @Override
            public void onFailure(Call<GetPwdBean> call, Throwable t) {
            }
        });
    }

    /**
     * Obtain notice category data
     */
    private void loadNoticeTypes() {
        // Fetches notice categories for the current user. They are needed later to find the
        // typeName and typeId that the news and notice list screens receive.
        ServiceGenerator.getTokenService().getMessageType(Constant.userName, "")
                .enqueue(new Callback<NewNoticeTypeBean>() {
                    @Override
                    public void onResponse(Call<NewNoticeTypeBean> call, Response<NewNoticeTypeBean> response) {
                        NewNoticeTypeBean newNoticeTypeBean = response.body();
                        // Both the code check and the non-empty check must pass. Otherwise the
                        // earlier noticeTypes list is kept unchanged.
                        if (newNoticeTypeBean != null && newNoticeTypeBean.code.equals("000")) {
                            if (newNoticeTypeBean.list != null && newNoticeTypeBean.list.size() > 0) {
                                noticeTypes = newNoticeTypeBean.list;
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<NewNoticeTypeBean> call, Throwable t) {
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // pageHandler is static and MyHandler is an inner class that touches this fragment's
            // binding. Any queued page messages are therefore removed when the fragment is
            // destroyed.
            if (pageHandler != null) {
                pageHandler.removeCallbacksAndMessages(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initViews() {
        // Configures the shared title bar: no back button, and a right-hand text that opens the
        // edit screen (its click listener is attached in createView).
        binding.titleBar.backButton.setVisibility(View.GONE);
        binding.titleBar.rightText.setVisibility(View.VISIBLE);
        binding.titleBar.rightText.setText("编辑");
        binding.titleBar.rootLayout.setVisibility(View.VISIBLE);
        binding.titleBar.titleText.setText("我的应用");
        // Banner style and indicator gravity are the fixed values the Banner widget expects here.
        binding.banner.setBannerStyle(1);
        binding.banner.setIndicatorGravity(7);
        binding.moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // needReload is set before the More screen starts. Its result arrives later in
                // onActivityResult with requestMoreApps.
                needReload = true;
                Intent intent = new Intent(CrashApplication.getAppContext(), MoreApplicationActivity.class);
                startIntentForResult(intent, requestMoreApps);
            }
        });
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        // Inflates through data binding. Every later view access goes through binding, so nothing
        // else may run before this line.
        binding = DataBindingUtil.inflate(inflater, R.layout.application_fragment, container, false);
        rootView = binding.getRoot();
        // The preferences are opened before loadAppList is called, because its callback calls
        // bindAppList, which writes to prefs.
        prefs = getContext().getSharedPreferences("login_set", Context.MODE_PRIVATE);
        binding.titleBar.rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the current name, logo and id arrays to the edit screen. Before the first
                // successful load these extras are null. A RESULT_OK reply under requestEditApps
                // triggers a reload.
                Intent intent = new Intent(CrashApplication.getAppContext(), ApplicationEditActivity.class);
                intent.putExtra("appText", appNames);
                intent.putExtra("appImageUrl", appLogos);
                intent.putExtra("appIds", appIds);
                startIntentForResult(intent, requestEditApps);
            }
        });

        // All four requests are asynchronous and run independently. Clicks that depend on
        // password, noticeTypes or the app list only behave fully after the matching response has
        // arrived.
        fetchPassword();
        loadNoticeTypes();
        loadBanners();
        loadAppList();
        setupRefreshLayout();
        return rootView;
    }

    private void bindAppList(AppListResponse appListResponse) {
        // Every array is sized to the response length, so index i refers to the same app in all of
        // them and in the colours array.
        appNames = new String[appListResponse.getData().size()];
        appLogos = new String[appListResponse.getData().size()];
        appIds = new String[appListResponse.getData().size()];
        openUrls = new String[appListResponse.getData().size()];
        runningModes = new String[appListResponse.getData().size()];
        String[] colours = new String[appListResponse.getData().size()];
        for (int i = 0; i < appListResponse.getData().size(); i++) {
            AppListResponse.DataBean dataBean = appListResponse.getData().get(i);
            appNames[i] = dataBean.getAppName();
            appLogos[i] = dataBean.getAppLogo();
            appIds[i] = dataBean.getId();
            openUrls[i] = dataBean.getOpenUrl1();
            runningModes[i] = dataBean.getRunningMode();
            colours[i] = dataBean.getColour();

            // Writes "name--logo" under the app id only when nothing is stored yet. For example,
            // id "7" with name "Mail" and logo "m.png" stores "Mail--m.png" once, and later name
            // changes do not overwrite it.
            String nameLogo = prefs.getString(dataBean.getId(), "");
            if (TextUtils.isEmpty(nameLogo)) {
                nameLogo = dataBean.getAppName() + "--" + dataBean.getAppLogo();
                prefs.edit().putString(dataBean.getId(), nameLogo).apply();
            }
        }
        // appModules is rebuilt from scratch on every bind, so a reload after editing never keeps
        // stale entries.
        appModules = new ArrayList<>();
        for (int i = 0; i < appNames.length; i++) {
            AppModule module = new AppModule();
            module.app_icon_url = appLogos[i];
            module.name = appNames[i];
            module.ids = appIds[i];

            module.appUrl = openUrls[i];
            module.runningMode = runningModes[i];
            module.colour = colours[i];
            appModules.add(module);
        }

        // Display height in pixels, read through the window service. The grid container height is
        // a fraction of it.
        int height = ((WindowManager) CrashApplication.getAppContext().getSystemService("window"))
                .getDefaultDisplay().getHeight();

        // Height buckets: up to 5 apps get 15% of the screen, 6–10 get 28.5%, exactly 15 get 42%,
        // and any other count gets 44%. For example, 8 apps on a 1920-pixel display give
        // (int)(1920 × 0.285) = 547.
        if (appNames.length <= columnCount) {
            binding.appLayout.setLayoutParams(new FrameLayout.LayoutParams
                    (LinearLayout.LayoutParams.MATCH_PARENT, (int) (height * 0.15)));
        } else if (appNames.length > columnCount && appNames.length <= columnCount * 2) {
            binding.appLayout.setLayoutParams(new FrameLayout.LayoutParams
                    (LinearLayout.LayoutParams.MATCH_PARENT, (int) (height * 0.285)));
        } else if (appNames.length == itemsPerPage) {
            binding.appLayout.setLayoutParams(new FrameLayout.LayoutParams
                    (LinearLayout.LayoutParams.MATCH_PARENT, (int) (height * 0.42)));
        } else {
            binding.appLayout.setLayoutParams(new FrameLayout.LayoutParams
                    (LinearLayout.LayoutParams.MATCH_PARENT, (int) (height * 0.44)));
        }


        // The float division keeps the fraction so that ceil rounds up. For example, 16 / 15 =
        // 1.067 rounds up to 2 pages. This method is only called with at least one app, so
        // pageCount is at least 1.
        pageCount = (int) Math.ceil((float) appNames.length / itemsPerPage);
        // MainScrollLayout scrolling is switched on only when the apps fill more than one page.
        if (appModules.size() > itemsPerPage) {
            MainScrollLayout.setScrollEnabled(true);
        } else {
            MainScrollLayout.setScrollEnabled(false);
        }
        // A fresh handler must exist before buildGridPages, because that method posts the first
        // page message to it.
        pageHandler = new MyHandler();
        // Dots are built before the grids, so they already exist when the page-0 message is
        // handled.
        buildPageDots();
        buildGridPages();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            listener = (FragmentListener) activity;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showPasswordDialog(final String type, final int position) {
        LayoutInflater inflater = (LayoutInflater) CrashApplication.getAppContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View textEntryView = inflater.inflate(R.layout.pwd_alert_dialog, null);
        final EditText input = (EditText) textEntryView.findViewById(R.id.host_ip);

        new AlertDialog.Builder(getContext())
                .setTitle(R.string.input_sure_pwd)
                .setView(textEntryView)
                .setPositiveButton(R.string.confirm,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                if (!TextUtils.isEmpty(input.getText().toString())) {
                                    if (input.getText().toString().equals(Constant.userPassword)) {
                                        if (type.equals("archive")) {
                                            openActivity(MyArchiveActivity.class, appModules.get(position).colour);
                                        } else {
                                            intent = new Intent(CrashApplication.getAppContext(),
                                                    TeachingTaskActivity.class);
                                            intent.putExtra("appId", appModules.get(position).ids);
                                            intent.putExtra("runningMode", appModules.get(position).runningMode);
                                            intent.putExtra("appName", appModules.get(position).name);
                                            Constant.titleBarColor = appModules.get(position).colour;
                                            intent.putExtra("appUrl", appModules.get(position).appUrl
                                                    + "?userName=" + Constant.userName + "&token=" + Constant.accessToken);
                                            startIntent(intent);
                                        }
                                    } else {
                                        showToast(getResources().getString(R.string.please_input_zq_pwd));
                                    }
                                } else {
                                    showToast(getResources().getString(R.string.input_sure_pwd));
                                }
                            }
                        })
                .setNegativeButton(R.string.cancel,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                setDialogShowing(dialog, true);
                                dialog.cancel();
                            }
                        }

                )
                .create()
                .show();
    }

    private void setDialogShowing(DialogInterface dialogInterface, boolean shown) {
        try {
            Field field = dialogInterface.getClass().getSuperclass().getDeclaredField("mShowing");
            field.setAccessible(true);
            field.set(dialogInterface, shown);
            dialogInterface.dismiss();
        } catch (Exception e) {
        }
    }

    private void openActivity(Class activity, String colour) {
        Intent openIntent = new Intent(CrashApplication.getAppContext(), activity);
        Constant.titleBarColor = colour;
        startIntent(openIntent);
    }

    private void buildPageDots() {
        // Old dots are removed first, so rebinding never adds to the dots from an earlier load.
        binding.dotLayout.removeAllViews();
        // With a single page no dots are created at all. MyHandler's null check on getChildAt
        // covers that case.
        if (pageCount > 1) {
            for (int i = 0; i < pageCount; i++) {
                ImageView image = new ImageView(CrashApplication.getAppContext());
                image.setImageResource(R.mipmap.application_icon_group_scroll_dot_normal);
                // Padding is in pixels: 10 on the left and right and 20 below each dot.
                image.setPadding(10, 0, 10, 20);
                binding.dotLayout.addView(image);
            }
        }
    }

    private void setupRefreshLayout() {
        // This fragment is the refresh listener. Refresh is turned off after a successful load, so
        // onRefresh only fires while no apps are shown.
        binding.refreshLayout.setOnRefreshListener(this);
        binding.refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        // The finger has to pull down 400 pixels before a refresh starts.
        binding.refreshLayout.setDistanceToTriggerSync(400);
        binding.refreshLayout.setProgressBackgroundColor(R.color.title_bar_bg_color);
        // Size 0 is SwipeRefreshLayout.LARGE, which selects the large spinner.
        binding.refreshLayout.setSize(0);
        binding.refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        binding.refreshLayout.setDistanceToTriggerSync(400);//设置手指在屏幕下拉多少距离会触发下拉刷新
        binding.refreshLayout.setProgressBackgroundColor(R.color.title_bar_bg_color);
        binding.refreshLayout.setSize(0);
    }

    private void buildGridPages() {
        // The page-0 message is queued on the main looper and handled after this method returns.
        // It sets currentPage to 0 and highlights the first dot. With one page no message is sent
        // and currentPage keeps its old value.
        if (appModules.size() > itemsPerPage) {
            pageHandler.sendEmptyMessage(0);
        }
        // Grids from an earlier bind are removed first, so a reload shows exactly pageCount pages.
        binding.appLayout.removeAllViews();
        for (int i = 0; i < pageCount; i++) {
            gridView = new GridView(CrashApplication.getAppContext(), null);
            // Each page's adapter receives the full module list plus its page index i.
            appAdapter = new AppAdapter(CrashApplication.getAppContext(), appModules, i);
            gridView.setAdapter(appAdapter);
            gridView.setNumColumns(columnCount);
            // A transparent selector hides the default press highlight on grid cells.
            gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Turns the in-page position into a list index. For example, page 1 at
                    // position 2 gives 15 + 2 = 17. If currentPage is stale and the result runs
                    // past the list, the raw position is used instead: with currentPage 1, 10 apps
                    // and position 3, 18 ≥ 10 gives 3.
                    int viewPosition = currentPage * 15 + position;
                    if (viewPosition >= appModules.size()) {
                        viewPosition = position;
                    }
                    // runningMode "3": web app opened in TeachingTaskActivity
                    if (appModules.get(viewPosition).runningMode != null && appModules.get(viewPosition).runningMode.equals("3")) {
                        // For a runningMode "3" app, the app id chooses how the web URL is built.
                        // Most branches append userName and token as query parameters, some also
                        // add a fragment route such as "#/root/list", and each sets the shared
                        // Constant.titleBarColor to the app's colour.
                        if (appModules.get(viewPosition).ids.equals(Constant.appIdR)) {
                            intent = new Intent(CrashApplication.getAppContext(), TeachingTaskActivity.class);
                            intent.putExtra("appId", appModules.get(viewPosition).ids);
                            intent.putExtra("runningMode", appModules.get(viewPosition).runningMode);
                            intent.putExtra("appName", appModules.get(viewPosition).name);
                            Constant.titleBarColor = appModules.get(viewPosition).colour;
                            intent.putExtra("appUrl", appModules.get(viewPosition).appUrl
                                    + "?userName=" + Constant.userName + "&token=" + Constant.accessToken + "#/root/teacher");
                            startIntent(intent);
                        } else if (appModules.get(viewPosition).ids.equals(Constant.appIdCa)) {
                            intent = new Intent(CrashApplication.getAppContext(), TeachingTaskActivity.class);
                            intent.putExtra("appId", appModules.get(viewPosition).ids);
                            intent.putExtra("runningMode", appModules.get(viewPosition).runningMode);
                            intent.putExtra("appName", appModules.get(viewPosition).name);
                            Constant.titleBarColor = appModules.get(viewPosition).colour;
                            intent.putExtra("appUrl", appModules.get(viewPosition).appUrl
                                    + "?userName=" + Constant.userName + "&token=" + Constant.accessToken + "#/root/search");
                            startIntent(intent);
                        } else if (appModules.get(viewPosition).ids.equals(Constant.salaryAppId)) {
                            // The salary app asks for the login password first. On a match,
                            // showPasswordDialog opens TeachingTaskActivity with userName and
                            // token.
                            showPasswordDialog("money", viewPosition);
                        } else if (appModules.get(viewPosition).ids.equals(Constant.appIdIa)) {
                            intent = new Intent(CrashApplication.getAppContext(), TeachingTaskActivity.class);
                            intent.putExtra("appId", appModules.get(viewPosition).ids);
                            intent.putExtra("runningMode", appModules.get(viewPosition).runningMode);
                            intent.putExtra("appName", appModules.get(viewPosition).name);
                            Constant.titleBarColor = appModules.get(viewPosition).colour;
                            // User type "1" sends the user name as teachName. Every other type
                            // sends it as studentNum.
                            if (Constant.userType.equals("1")) {
                                intent.putExtra("appUrl", appModules.get(viewPosition).appUrl
                                        + "?teachName=" + Constant.userName + "&token=" + Constant.accessToken);

                            } else {
                                intent.putExtra("appUrl", appModules.get(viewPosition).appUrl
                                        + "?studentNum=" + Constant.userName + "&token=" + Constant.accessToken);
                            }
                            startIntent(intent);
                        } else if (appModules.get(viewPosition).ids.equals(Constant.appIdKa)) {
                            intent = new Intent(CrashApplication.getAppContext(), TeachingTaskActivity.class);
                            intent.putExtra("appId", appModules.get(viewPosition).ids);
                            intent.putExtra("runningMode", appModules.get(viewPosition).runningMode);
                            intent.putExtra("appName", appModules.get(viewPosition).name);
                            Constant.titleBarColor = appModules.get(viewPosition).colour;
                            intent.putExtra("appUrl", appModules.get(viewPosition).appUrl
                                    + "?studentNum=" + Constant.userName + "&token=" + Constant.accessToken);
                            startIntent(intent);
                        } else if (appModules.get(viewPosition).ids.equals(Constant.appIdJa)) {
                            intent = new Intent(CrashApplication.getAppContext(), TeachingTaskActivity.class);
                            intent.putExtra("appId", appModules.get(viewPosition).ids);
                            intent.putExtra("runningMode", appModules.get(viewPosition).runningMode);
                            intent.putExtra("appName", appModules.get(viewPosition).name);
                            Constant.titleBarColor = appModules.get(viewPosition).colour;
                            intent.putExtra("appUrl", appModules.get(viewPosition).appUrl
                                    + "?studentNum=" + Constant.userName + "&token=" + Constant.accessToken);
                            startIntent(intent);
                        } else if (appModules.get(viewPosition).ids.equals(Constant.appIdLa)) {
                            intent = new Intent(CrashApplication.getAppContext(), TeachingTaskActivity.class);
                            intent.putExtra("appId", appModules.get(viewPosition).ids);
                            intent.putExtra("runningMode", appModules.get(viewPosition).runningMode);
                            intent.putExtra("appName", appModules.get(viewPosition).name);
                            Constant.titleBarColor = appModules.get(viewPosition).colour;
                            intent.putExtra("appUrl", appModules.get(viewPosition).appUrl
                                    + "?userName=" + Constant.userName + "&token=" + Constant.accessToken);
                            startIntent(intent);
                        } else if (appModules.get(viewPosition).ids.equals(Constant.appIdMa)) {
                            intent = new Intent(CrashApplication.getAppContext(), TeachingTaskActivity.class);
                            intent.putExtra("appId", appModules.get(viewPosition).ids);
                            intent.putExtra("runningMode", appModules.get(viewPosition).runningMode);
                            intent.putExtra("appName", appModules.get(viewPosition).name);
                            Constant.titleBarColor = appModules.get(viewPosition).colour;
                            intent.putExtra("appUrl", appModules.get(viewPosition).appUrl
                                    + "?userName=" + Constant.userName + "&token=" + Constant.accessToken + "#/root/list");
                            startIntent(intent);
                        } else if (appModules.get(viewPosition).ids.equals(Constant.punishmentAppId)) {
                            intent = new Intent(CrashApplication.getAppContext(), TeachingTaskActivity.class);
                            intent.putExtra("appId", appModules.get(viewPosition).ids);
                            intent.putExtra("runningMode", appModules.get(viewPosition).runningMode);
                            intent.putExtra("appName", appModules.get(viewPosition).name);
                            Constant.titleBarColor = appModules.get(viewPosition).colour;
                            intent.putExtra("appUrl", appModules.get(viewPosition).appUrl
                                    + "?userName=" + Constant.userName + "&token=" + Constant.accessToken + "#/root/myPunish");
                            startIntent(intent);
                        } else if (appModules.get(viewPosition).ids.equals(Constant.appIdOa)) {
                            intent = new Intent(CrashApplication.getAppContext(), TeachingTaskActivity.class);
                            intent.putExtra("appId", appModules.get(viewPosition).ids);
                            intent.putExtra("runningMode", appModules.get(viewPosition).runningMode);
                            intent.putExtra("appName", appModules.get(viewPosition).name);
                            Constant.titleBarColor = appModules.get(viewPosition).colour;
                            intent.putExtra("appUrl", appModules.get(viewPosition).appUrl
                                    + "?userName=" + Constant.userName + "&token=" + Constant.accessToken + "#/root/list");
                            startIntent(intent);
                        } else if (appModules.get(viewPosition).ids.equals(Constant.rewardAppId)) {
                            intent = new Intent(CrashApplication.getAppContext(), TeachingTaskActivity.class);
                            intent.putExtra("appId", appModules.get(viewPosition).ids);
                            intent.putExtra("runningMode", appModules.get(viewPosition).runningMode);
                            intent.putExtra("appName", appModules.get(viewPosition).name);
                            Constant.titleBarColor = appModules.get(viewPosition).colour;
                            intent.putExtra("appUrl", appModules.get(viewPosition).appUrl
                                    + "?userName=" + Constant.userName + "&token=" + Constant.accessToken + "#/root/myReword");
                            startIntent(intent);
                        } else if (appModules.get(viewPosition).ids.equals(Constant.appIdQa)) {
                            intent = new Intent(CrashApplication.getAppContext(), TeachingTaskActivity.class);
                            intent.putExtra("appId", appModules.get(viewPosition).ids);
                            intent.putExtra("runningMode", appModules.get(viewPosition).runningMode);
                            intent.putExtra("appName", appModules.get(viewPosition).name);
                            Constant.titleBarColor = appModules.get(viewPosition).colour;
                            intent.putExtra("appUrl", appModules.get(viewPosition).appUrl
                                    + "?userName=" + Constant.userName + "&token=" + Constant.accessToken + "#/root/list");
                            startIntent(intent);
                        } else if (appModules.get(viewPosition).ids.equals(Constant.appIdRa)) {
                            intent = new Intent(CrashApplication.getAppContext(), TeachingTaskActivity.class);
                            intent.putExtra("appId", appModules.get(viewPosition).ids);
                            intent.putExtra("runningMode", appModules.get(viewPosition).runningMode);
                            intent.putExtra("appName", appModules.get(viewPosition).name);
                            Constant.titleBarColor = appModules.get(viewPosition).colour;
                            intent.putExtra("appUrl", appModules.get(viewPosition).appUrl + "?userName="
                                    + Constant.userName + "&token=" + Constant.accessToken);
                            startIntent(intent);
                        } else if (appModules.get(viewPosition).ids.equals(Constant.appIdSa)) {
                            intent = new Intent(CrashApplication.getAppContext(), TeachingTaskActivity.class);
                            intent.putExtra("appId", appModules.get(viewPosition).ids);
                            intent.putExtra("runningMode", appModules.get(viewPosition).runningMode);
                            intent.putExtra("appName", appModules.get(viewPosition).name);
                            Constant.titleBarColor = appModules.get(viewPosition).colour;
                            intent.putExtra("appUrl", appModules.get(viewPosition).appUrl + "?userName="
                                    + Constant.userName + "&token=" + Constant.accessToken);
                            startIntent(intent);
                        } else if (appModules.get(viewPosition).ids.equals(Constant.studentLeaveAppId)) {
                            intent = new Intent(CrashApplication.getAppContext(), TeachingTaskActivity.class);
                            intent.putExtra("appId", appModules.get(viewPosition).ids);
                            intent.putExtra("runningMode", appModules.get(viewPosition).runningMode);
                            intent.putExtra("appName", appModules.get(viewPosition).name);
                            Constant.titleBarColor = appModules.get(viewPosition).colour;
                            intent.putExtra("appUrl", appModules.get(viewPosition).appUrl + "?userName="
                                    + Constant.userName + "&token=" + Constant.accessToken + "#/root/studentLeave");
                            startIntent(intent);
                        } else if (appModules.get(viewPosition).ids.equals(Constant.appIdWa)) {
                            intent = new Intent(CrashApplication.getAppContext(), TeachingTaskActivity.class);
                            intent.putExtra("appId", appModules.get(viewPosition).ids);
                            intent.putExtra("runningMode", appModules.get(viewPosition).runningMode);
                            intent.putExtra("appName", appModules.get(viewPosition).name);
                            Constant.titleBarColor = appModules.get(viewPosition).colour;
                            intent.putExtra("appUrl", appModules.get(viewPosition).appUrl + "?userName="
                                    + Constant.userName + "&token=" + Constant.accessToken);
                            startIntent(intent);
                        } else if (appModules.get(viewPosition).ids.equals(Constant.appIdXa)) {
                            intent = new Intent(CrashApplication.getAppContext(), TeachingTaskActivity.class);
                            intent.putExtra("appId", appModules.get(viewPosition).ids);
                            intent.putExtra("runningMode", appModules.get(viewPosition).runningMode);
                            intent.putExtra("appName", appModules.get(viewPosition).name);
                            Constant.titleBarColor = appModules.get(viewPosition).colour;
                            intent.putExtra("appUrl", appModules.get(viewPosition).appUrl + "?userName="
                                    + Constant.userName + "&token=" + Constant.accessToken);
                            startIntent(intent);
                        } else if (appModules.get(viewPosition).ids.equals(Constant.appIdYa)) {
                            intent = new Intent(CrashApplication.getAppContext(),
                                    TeachingTaskActivity.class);
                            intent.putExtra("appId", appModules.get(viewPosition).ids);
                            intent.putExtra("runningMode", appModules.get(viewPosition).runningMode);
                            intent.putExtra("appName", appModules.get(viewPosition).name);
                            Constant.titleBarColor = appModules.get(viewPosition).colour;
                            intent.putExtra("appUrl", appModules.get(viewPosition).appUrl + "?userName=" + Constant.userName +
                                    "&token=" + Constant.accessToken);
                            startIntent(intent);
                        } else if (appModules.get(viewPosition).ids.equals(Constant.appIdZa)) {
                            intent = new Intent(CrashApplication.getAppContext(), TeachingTaskActivity.class);
                            intent.putExtra("appId", appModules.get(viewPosition).ids);
                            intent.putExtra("runningMode", appModules.get(viewPosition).runningMode);
                            intent.putExtra("appName", appModules.get(viewPosition).name);
                            Constant.titleBarColor = appModules.get(viewPosition).colour;
                            // This branch appends only userId, with no token, to the app URL.
                            intent.putExtra("appUrl", appModules.get(viewPosition).appUrl
                                    + "?userId=" + Constant.userName);
                            startIntent(intent);
                        } else if (appModules.get(viewPosition).ids.equals(Constant.appIdAaUpper)) {
                            intent = new Intent(CrashApplication.getAppContext(), TeachingTaskActivity.class);
                            intent.putExtra("appId", appModules.get(viewPosition).ids);
                            intent.putExtra("runningMode", appModules.get(viewPosition).runningMode);
                            intent.putExtra("appName", appModules.get(viewPosition).name);
                            Constant.titleBarColor = appModules.get(viewPosition).colour;
                            // This branch appends only userName, with no token.
                            intent.putExtra("appUrl", appModules.get(viewPosition).appUrl
                                    + "?userName=" + Constant.userName);
                            startIntent(intent);
                        } else {
                            // Any other runningMode "3" app gets the default URL, which carries
                            // userName and token.
                            intent = new Intent(CrashApplication.getAppContext(), TeachingTaskActivity.class);
                            intent.putExtra("appId", appModules.get(viewPosition).ids);
                            intent.putExtra("runningMode", appModules.get(viewPosition).runningMode);
                            intent.putExtra("appName", appModules.get(viewPosition).name);
                            Constant.titleBarColor = appModules.get(viewPosition).colour;
                            intent.putExtra("appUrl", appModules.get(viewPosition).appUrl
                                    + "?userName=" + Constant.userName + "&token=" + Constant.accessToken);
                            startIntent(intent);
                        }
                    } else if (appModules.get(viewPosition).runningMode != null && appModules.get(viewPosition).runningMode.equals("2")) {
                        // runningMode "2": log in through the Seeyon OA client if it is installed
                        PackageManager packageManager = CrashApplication.getAppContext().getPackageManager();
                        // getLaunchIntentForPackage returns null when the package is not
                        // installed, and in that case a toast is shown instead of starting the
                        // client.
                        Intent mainIntent = packageManager.getLaunchIntentForPackage("com.seeyon.mobile.android");
                        if (mainIntent == null) {
                            showToast(getResources().getString(R.string.open_oa));
                        } else {
                            // Starts the installed client's login action directly. The stored user
                            // name and password go in as extras, so the user does not have to type
                            // them again.
                            intent = new Intent("com.seeyon.m1.activity.Login");
                            intent.setPackage("com.seeyon.mobile.android");
                            intent.putExtra("username", Constant.userName);
                            intent.putExtra("password", Constant.userPassword);
                            intent.putExtra("fromurl", "");
                            startIntent(intent);
                        }
                    } else {
                        // Apps with any other runningMode, including null, are matched by id to
                        // native screens. Checks run in order and the first match wins.
                        if (appModules.get(viewPosition).ids.equals(Constant.newsAppId)) {
                            if (noticeTypes != null && noticeTypes.size() > 0) {
                                // Every notice type whose name contains the news text starts its
                                // own activity. The loop does not stop at the first match, so two
                                // matching types start two activities.
                                for (int i = 0; i < noticeTypes.size(); i++) {
                                    if (noticeTypes.get(i).typeName != null && noticeTypes.get(i)
                                            .typeName.contains(getResources().getString(R.string.news))) {
                                        intent = new Intent(CrashApplication.getAppContext(),
                                                NewsListActivity.class);
                                        intent.putExtra("typeName", noticeTypes.get(i).typeName);
                                        intent.putExtra("typeId", noticeTypes.get(i).typeId);
                                        Constant.titleBarColor = appModules.get(viewPosition).colour;
                                        startIntent(intent);
                                    }
                                }
                            }
                        } else if (appModules.get(viewPosition).ids.equals(Constant.noticeAppId)) {
                            if (noticeTypes != null && noticeTypes.size() > 0) {
                                // Same scan as the news branch, but the category name must contain
                                // the notices text and the target is NoticeListActivity.
                                for (int i = 0; i < noticeTypes.size(); i++) {
                                    if (noticeTypes.get(i).typeName != null && noticeTypes.get(i)
                                            .typeName.contains(getResources().getString(R.string.notices))) {
                                        intent = new Intent(CrashApplication.getAppContext(),
                                                NoticeListActivity.class);
                                        intent.putExtra("typeName", noticeTypes.get(i).typeName);
                                        intent.putExtra("typeId", noticeTypes.get(i).typeId);
                                        Constant.titleBarColor = appModules.get(viewPosition).colour;
                                        startIntent(intent);
                                    }
                                }
                            }
                        } else if (appModules.get(viewPosition).ids.equals(Constant.yellowPageAppId)) {
                            openActivity(SchoolYellowPageActivity.class, appModules.get(viewPosition).colour);
                        } else if (appModules.get(viewPosition).ids.equals(Constant.schoolOverviewAppId)) {
                            openActivity(SchoolOverviewActivity.class, appModules.get(viewPosition).colour);
                        } else if (appModules.get(viewPosition).ids.equals(Constant.schoolSceneryAppId)) {
                            openActivity(SchoolSceneryActivity.class, appModules.get(viewPosition).colour);
                        } else if (appModules.get(viewPosition).ids.equals(Constant.lostFoundAppId)) {
                            openActivity(LostAndFoundActivity.class, appModules.get(viewPosition).colour);
                        } else if (appModules.get(viewPosition).ids.equals(Constant.busAppId)) {
                            openActivity(BusListActivity.class, appModules.get(viewPosition).colour);
                        } else if (appModules.get(viewPosition).name.contains(getResources().getString(R.string.leaves))) {
                            openActivity(LeaveListActivity.class, appModules.get(viewPosition).colour);
                        } else if (appModules.get(viewPosition).name.contains(getResources().getString(R.string.department_phone))) {
                            showToast(getResources().getString(R.string.app_working));
                        } else if (appModules.get(viewPosition).ids.equals(Constant.repairAppId)) {
                            // The localized repair title is also the key used to look up the
                            // repair typeId in openRepairActivity.
                            openRepairActivity(getResources().getString(R.string.repair), appModules.get(viewPosition).colour);
                        } else if (appModules.get(viewPosition).ids.equals(Constant.eleRepairAppId)) {
                            openRepairActivity(getResources().getString(R.string.ele_repair), appModules.get(viewPosition).colour);
                        } else if (appModules.get(viewPosition).ids.equals(Constant.archiveAppId)) {
                            // The archive app is behind the password dialog, which opens
                            // MyArchiveActivity after a correct entry.
                            showPasswordDialog("archive", viewPosition);
                        } else if (appModules.get(viewPosition).ids.equals(Constant.teacherSearchAppId)) {
                            openActivity(TeabdVoiceActivity.class, appModules.get(viewPosition).colour);
                        } else if (appModules.get(viewPosition).ids.equals(Constant.studentSearchAppId)) {
                            openActivity(StubdVoiceActivity.class, appModules.get(viewPosition).colour);
                        } else if (appModules.get(viewPosition).ids.equals(Constant.statisticsAppId)) {
                            // Starts a report client in another package through an explicit
                            // action. The user name and the password from fetchPassword go in as
                            // extras.
                            Intent intent = new Intent();
                            intent.setAction("com.example.test.main");
                            intent.setPackage("com.fr.android.IFWidget");
                            intent.putExtra("serverName", "统计分析");
                            intent.putExtra("serverUrl", Constant.reportServerUrl);
                            intent.putExtra("fr_username", Constant.userName);
                            intent.putExtra("fr_password", password);
                            // If starting the client throws, the user sees a toast and the
                            // download page opens in a browser through ACTION_VIEW.
                            try {
                                startIntent(intent);
                            } catch (Exception e) {
                                showToast(getString(R.string.open_oa));
                                Intent address = new Intent();
                                address.setAction(Intent.ACTION_VIEW);
                                Uri uri = Uri.parse(Constant.downloadPageUrl);
                                address.setData(uri);
                                startIntent(address);
                            }
                        }
                    }
                }
            });
            // Each page grid spans the full width and wraps its content height inside appLayout.
            gridView.setLayoutParams(new LinearLayout.LayoutParams
                    (LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT));
            binding.appLayout.addView(gridView);
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // The host is notified on every resume, so it always knows the application page is
        // showing.
        listener.onPositionSelected(MainActivity.PAGE_APPLICATION);
    }

    private void loadBanners() {
        // The banner request runs independently of the app list and fills the top Banner widget.
        ServiceGenerator.getPlainService().getGetBanner(Constant.accessToken, pageNum, pageSize, searchKey, 2, 2)
                .enqueue(new Callback<BannerBean>() {
                    @Override
                    public void onFailure(Call<BannerBean> call, Throwable t) {
                    }

                    @Override
                    public void onResponse(Call<BannerBean> call, Response<BannerBean> response) {
                        final BannerBean bannerBean = response.body();
                        // Only result "1" counts as success. On success bannerImages is always
                        // cleared, but it is handed to the banner only when new data exists, so an
                        // empty result leaves the banner's previous images in place.
                        if (bannerBean != null && bannerBean.result.equals("1")) {
                            bannerImages.clear();
                            if (bannerBean.data != null && bannerBean.data.size() > 0) {
                                for (int i = 0; i < bannerBean.data.size(); i++) {
                                    bannerImages.add(bannerBean.data.get(i).imgUrl);
                                }
                                binding.banner.setImages(bannerImages);
                                // The listener holds onto this particular bannerBean, so clicks
                                // resolve against the data that came with it.
                                binding.banner.setOnBannerClickListener(new Banner.OnBannerClickListener() {
                                    @Override
                                    public void onBannerClick(View view, int position) {
                                        // The callback position is treated as 1-based: position 1
                                        // reads data[0]. With 3 items, position 3 passes the size
                                        // check and reads data[2].
                                        if (bannerBean.data != null && bannerBean.data.size() >= position) {
                                            Intent intent = new Intent(CrashApplication.getAppContext(), BannerDetailActivity.class);
                                            intent.putExtra("bannerTitle", bannerBean.data.get(position - 1).title);
                                            intent.putExtra("bannerUrl", bannerBean.data.get(position - 1).details);
                                            startIntent(intent);
                                        }
                                    }
                                });
                            }
                            // The empty-data toast can only appear when pageNum equals 1.
                            if (pageNum == 1) {
                                if (bannerBean.data == null || bannerBean.data == null ||
                                        bannerBean.data.size() == 0) {
                                    showToast(getString(R.string.no_data));
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Resets every dot to the normal image before the current one is highlighted. It always
     * returns true.
     */
    private boolean resetDots() {
        int children = binding.dotLayout.getChildCount();
        for (int i = 0; i < children; i++) {
            View v = binding.dotLayout.getChildAt(i);
            ImageView dot = (ImageView) v;
            dot.setImageResource(R.mipmap.application_icon_group_scroll_dot_normal);
        }
        return true;
    }

    /**
     * Handles page-change messages: msg.what is the page index. Each message records the page in
     * currentPage, resets every dot, and highlights the dot at that index.
     */
    private class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            currentPage = msg.what;
            resetDots();
            // getChildAt returns null for an index out of range, for example when a single page
            // created no dots, and the null check skips the highlight in that case.
            ImageView dot = (ImageView) binding.dotLayout.getChildAt(msg.what);
            if (null != dot) {
                dot.setImageResource(R.mipmap.application_icon_group_scroll_dot_focus);
            }
        }
    }

    private void openRepairActivity(String title, String colour) {
        // Looks up the typeId whose typeName equals the title in the cached Constant.repairTypes.
        // If no name matches, typeId 1 is sent. For example, a matching entry with typeId 4 sends
        // 4.
        Intent intent = new Intent(CrashApplication.getAppContext(), RepairAndApplyActivity.class);
        if (Constant.repairTypes != null && Constant.repairTypes.size() > 0) {
            Iterator<RepairTypeResponse.ListBean> iterator = Constant.repairTypes.iterator();
            int index = 1;
            while (iterator.hasNext()) {
                RepairTypeResponse.ListBean listBean = iterator.next();
                if (listBean.getTypeName().equals(title)) {
                    index = listBean.getTypeId();
                    break;
                }
            }
            intent.putExtra("fromModule", "application");
            intent.putExtra("title", title);
            intent.putExtra("typeId", index);
            Constant.titleBarColor = colour;
            startIntent(intent);
        } else {
            // With no cached types, the list is fetched first and the screen opens from the
            // response.
            loadRepairTypesThenOpen(title, colour);
        }
    }

    private void loadRepairTypesThenOpen(final String typeName, final String colour) {
        // On a non-empty response the list is cached in Constant.repairTypes, so later repair
        // clicks skip this request. A failure or an empty list opens nothing.
        ServiceGenerator.getTokenService().getRepairType().enqueue(new Callback<RepairTypeResponse>() {
            @Override
            public void onFailure(Call<RepairTypeResponse> call, Throwable t) {
            }

            @Override
            public void onResponse(Call<RepairTypeResponse> call, Response<RepairTypeResponse> response) {
                RepairTypeResponse body = response.body();
                if (body != null && body.getList() != null && body.getList().size() > 0) {
                    Constant.repairTypes = body.getList();
                    // Same lookup as openRepairActivity: typeId defaults to 1 unless a typeName
                    // equals typeName exactly.
                    int index = 1;
                    Iterator<RepairTypeResponse.ListBean> iterator = Constant.repairTypes.iterator();
                    while (iterator.hasNext()) {
                        RepairTypeResponse.ListBean listBean = iterator.next();
                        if (listBean.getTypeName().equals(typeName)) {
                            index = listBean.getTypeId();
                            break;
                        }
                    }
                    Intent intent = new Intent(CrashApplication.getAppContext(), RepairAndApplyActivity.class);
                    intent.putExtra("fromModule", "application");
                    intent.putExtra("title", typeName);
                    intent.putExtra("typeId", index);
                    Constant.titleBarColor = colour;
                    startIntent(intent);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Every returning result hides the grid. Only loadAppList's response handler shows it
        // again, so the grid becomes visible again only after a successful edit triggers a reload.
        binding.appLayout.setVisibility(View.INVISIBLE);
        // Both conditions must hold. A cancelled edit and the More screen's result do not reload.
        if (resultCode == Activity.RESULT_OK && requestCode == requestEditApps) {
            loadAppList();
        }
        needReload = true;
    }

    @Override
    public void onRefresh() {
        // Only when nothing has loaded does this ask the host, through the listener, to select the
        // application page again.
        if (appModules == null || appModules.size() == 0) {
            needReload = true;
            listener.onPositionSelected(MainActivity.PAGE_APPLICATION);
        }
        // The spinner is stopped straight away. Any new data arrives later through the normal
        // request callbacks.
        binding.refreshLayout.setRefreshing(false);
    }
}
