/*
 * Shows a paged, searchable list of bus trips filtered by a weekday picked in a seven-cell header,
 * and a pop-up detail view with the chosen trip's driver and stops. Pull to refresh, scrolling to
 * the end, typing in the search box and tapping a day all set the shared fields loadMode,
 * pageOffset and pageSize before calling loadBusList. That method also reads searchKeyword and
 * selectedDate. finishLoading uses loadMode to end whichever progress indicator began the request.
 * Tapping a row opens the detail view, fills the trip fields from that row and fetches the driver
 * and stops by the row's id.
 */
package com.sylevo.mobileschool.bus;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sylevo.mobileschool.databinding.BusListActivityBinding;
import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.common.communication.ServiceGenerator;
import com.sylevo.mobileschool.common.communication.model.BusListBean;
import com.sylevo.mobileschool.common.communication.model.BusListDetailsBean;
import com.sylevo.mobileschool.common.communication.model.CalendarBean;
import com.sylevo.mobileschool.common.crash.CrashApplication;
import com.sylevo.mobileschool.common.recyclerview.BaseAdapterHelper;
import com.sylevo.mobileschool.common.recyclerview.BaseQuickAdapter;
import com.sylevo.mobileschool.common.recyclerview.QuickAdapter;
import com.sylevo.mobileschool.common.ui.BaseActivityWithDataBinding;
import com.sylevo.mobileschool.common.view.DateOfWeek;
import com.sylevo.mobileschool.common.view.MyLayoutManager;
import com.sylevo.mobileschool.util.Constant;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 班车列表
 */
public class BusListActivity extends BaseActivityWithDataBinding implements View.OnClickListener {

    private BusListActivityBinding binding;

    private LinearLayout busLabel;
    private LinearLayout busTimesLayout;
    private View detailView;
    private RecyclerView locationRecyclerView;

    /**
     * Values for loadMode. loadBusList uses them to decide whether to keep the existing rows, and
     * finishLoading uses them to pick which indicator to stop.
     */
    public static int MODE_REFRESH = 1;
    public static int MODE_LOAD_MORE = 2;
    public static int MODE_FIRST_LOAD = 3;
    private QuickAdapter<BusListBean.BusListItemBean> busListAdapter;
    private QuickAdapter<BusListDetailsBean.BusDetailsBean.BusLocationDetail> locationAdapter;
    public int loadMode;
    private TextView driverNameTv;
    private TextView plateNumberTv;
    private TextView startStationTv;
    private TextView endStationTv;
    private TextView startTimeTv;
    private TextView endTimeTv;
    private TextView phoneTv;
    private ImageView finishIv;
    /**
     * Sent as the request's paging values. Refresh, search and day taps reset them to 0 and 20,
     * and each load-more adds 20 to both, so after two load-mores the offset is 40 and the size is
     * 60.
     */
    public int pageSize = 20;
    public int pageOffset = 0;
    public String searchKeyword = "";

    private View calendarView;
    private RecyclerView calendarRecyclerView;
    private QuickAdapter<CalendarBean> calendarAdapter;
    /**
     * Position of the last tapped day cell, or -1 before any tap; the calendar adapter highlights
     * the cell at this position.
     */
    public int selectedWeekIndex = -1;
    private String[] weekNames;
    /**
     * Day name sent with every list request and compared with the calendar cell names to pick the
     * highlight; it starts empty and onCreate sets it before the first request.
     */
    public String selectedDate = "";
    /**
     * The last list request sent. An answer to an earlier one, overtaken by a keystroke or a day
     * tap, is dropped.
     */
    private Call<BusListBean> busListCall;

    /**
     * Builds the list, the search watcher, the calendar header and the hidden detail view. It
     * creates the adapters last, because they attach to recycler views looked up here.
     */
    private void initView() {
        title_tv.setText(R.string.bus_service);
        binding.busListRv.setLayoutManager(new LinearLayoutManager(CrashApplication.getAppContext(), LinearLayoutManager.VERTICAL, false));
        binding.busListRv.setRefreshProgressStyle(22);
        binding.busListRv.setLaodingMoreProgressStyle(7);
        binding.busListRv.setArrowImageView(R.mipmap.iconfont_downgrey);
        binding.busListRv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                loadMode = MODE_REFRESH;
                pageOffset = 0;
                pageSize = 20;
                loadBusList(selectedDate);
            }

            @Override
            public void onLoadMore() {
                // Moves the window forward by one page of 20; in this mode loadBusList keeps the
                // rows already shown and appends the new ones.
                loadMode = MODE_LOAD_MORE;
                pageOffset = pageOffset + 20;
                pageSize = pageSize + 20;
                loadBusList(selectedDate);
            }
        });

        //搜索框
        binding.searchBar.searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                binding.searchBar.inputLayout.setVisibility(View.GONE);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                binding.searchBar.inputLayout.setVisibility(View.GONE);
                // An empty box gives an empty keyword rather than null.
                searchKeyword = TextUtils.isEmpty(binding.searchBar.searchEdit.getText()) ? "" : binding.searchBar.searchEdit.getText().toString();
                // Every keystroke restarts from the first page and sends a new request, which
                // replaces the rows.
                loadMode = MODE_REFRESH;
                pageOffset = 0;
                pageSize = 20;
                loadBusList(selectedDate);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                binding.searchBar.inputLayout.setVisibility(View.GONE);
            }
        });

        // 筛选日历头布局
        calendarView = LayoutInflater.from(CrashApplication.getAppContext()).inflate(R.layout.bus_calendar_activity, null, false);
        // Added as the list's header, so the day selector scrolls together with the rows.
        binding.busListRv.addHeaderView(calendarView);
        calendarRecyclerView = (RecyclerView) calendarView.findViewById(R.id.calendar_rv);

        // 班车详情
        detailView = LayoutInflater.from(CrashApplication.getAppContext()).inflate(R.layout.bus_location_from_album_view, null);
        // The detail view gets an id from the low 32 bits of the current time; the row click
        // handler passes this id to showAlert to open the view.
        int id = (int) System.currentTimeMillis();
        detailView.setId(id);
        addAlert(detailView);
        locationRecyclerView = (RecyclerView) detailView.findViewById(R.id.bus_location_list_rv);
        locationRecyclerView.setLayoutManager(new MyLayoutManager(CrashApplication.getAppContext(), LinearLayoutManager.VERTICAL, false));
        View headerView = detailView.findViewById(R.id.bus_header_detail);
        busLabel = (LinearLayout) headerView.findViewById(R.id.lost_or_found_label_ll);
        busTimesLayout = (LinearLayout) headerView.findViewById(R.id.bus_times_ll);
        // Both header sections are made visible once here, and nothing in this class hides them
        // again.
        busLabel.setVisibility(View.VISIBLE);
        busTimesLayout.setVisibility(View.VISIBLE);

        driverNameTv = (TextView) detailView.findViewById(R.id.diver_people);
        phoneTv = (TextView) detailView.findViewById(R.id.phone_tv);
        plateNumberTv = (TextView) detailView.findViewById(R.id.message_title_tv);
        startStationTv = (TextView) detailView.findViewById(R.id.start_station_tv);
        endStationTv = (TextView) detailView.findViewById(R.id.end_station_tv);
        startTimeTv = (TextView) detailView.findViewById(R.id.start_time_tv);
        endTimeTv = (TextView) detailView.findViewById(R.id.end_time_tv);

        finishIv = (ImageView) detailView.findViewById(R.id.finish_iv);
        finishIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideAlert();
            }
        });
        // loadBusList uses busListAdapter, so no list request may be sent before this call.
        initAdapters();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.bus_list_activity);
        // Set before initView and the first request, so the first response hides the full-screen
        // loading view rather than a pull indicator.
        loadMode = MODE_FIRST_LOAD;
        initTitleBar();
        initView();
        // With no configured color the default background is used. Any configured color other than
        // #F8F8F8, in either letter case, also turns the title text white and swaps in the white
        // back icon and the search icon.
        if (Constant.titleBarColor == null || TextUtils.isEmpty(Constant.titleBarColor)) {
            binding.titleBar.rootLayout.setBackgroundColor(getResources().getColor(R.color.title_bar_bg_color));
        } else {
            binding.titleBar.rootLayout.setBackgroundColor(Color.parseColor(Constant.titleBarColor));
            if (!Constant.titleBarColor.equals("#F8F8F8") && !Constant.titleBarColor.equals("#f8f8f8")) {
                binding.titleBar.titleTextView.setTextColor(getResources().getColor(R.color.bg_white));
                binding.titleBar.backButton.setImageDrawable(getResources().getDrawable(R.mipmap.return_white));
                binding.titleBar.rightButton.setImageDrawable(getResources().getDrawable(R.mipmap.search_btn));
            }
        }
        // Set before the first request because it is the day filter; the calendar marks today's
        // cell only when this string equals one of the calendar names.
        selectedDate = DateOfWeek.getTodayOfWeek();
        loadBusList(selectedDate);
    }

    /**
     * Fills exactly seven cells from the calendar string array, which must therefore hold at least
     * seven entries. Each cell carries only its name, and a tap sends that name as the day filter.
     */
    private void initCalendar() {
        List<CalendarBean> calendarBeanList = new ArrayList<>();
        weekNames = getResources().getStringArray(R.array.calendar);
        for (int i = 0; i < 7; i++) {
            CalendarBean bean = new CalendarBean();
            bean.name = weekNames[i];
            calendarBeanList.add(bean);
        }
        calendarAdapter.replaceAll(calendarBeanList);
        calendarAdapter.notifyDataSetChanged();
    }

    /**
     * Every mode except load-more empties the list first, so refresh, search and day taps replace
     * the rows while load-more appends to them. The request carries the token, the paging values,
     * an empty string, the day and the keyword, and it is stored as the newest call.
     */
    private void loadBusList(String selectedWeek) {
        if (loadMode != MODE_LOAD_MORE && null != busListAdapter.getData() && busListAdapter.getData().size() > 0) {
            busListAdapter.clear();
        }
        if (loadMode == MODE_FIRST_LOAD) {
            binding.loadingView.setVisibility(View.VISIBLE);
        }
        Call<BusListBean> listCall = ServiceGenerator.getPlainService().getGetBusList(Constant.accessToken, pageOffset, pageSize, "", selectedWeek, searchKeyword);
        busListCall = listCall;
        listCall.enqueue(new Callback<BusListBean>() {
            @Override
            public void onResponse(Call<BusListBean> call, Response<BusListBean> response) {
                // The check runs before finishLoading, so an overtaken response neither stops an
                // indicator nor changes any rows.
                if (call != busListCall) {
                    return;
                }
                finishLoading();
                BusListBean bean = response.body();
                // Only result "1" counts as success; any other result, or a missing body, shows
                // the empty view and a failure toast.
                if (bean != null && bean.result.equals("1")) {
                    if (bean.data != null && bean.data.size() > 0) {
                        binding.emptyView.setVisibility(View.GONE);
                        // Rows are appended here; the clearing at the start of loadBusList is what
                        // makes refreshes replace them.
                        busListAdapter.addAll(bean.data);
                        busListAdapter.notifyDataSetChanged();
                    } else {
                        binding.emptyView.setVisibility(View.VISIBLE);
                    }
                    // A page shorter than 20 rows is treated as the last one: with 12 rows,
                    // load-more is turned off, and with 20 it stays on.
                    if (bean.data != null && bean.data.size() < 20) {
                        binding.busListRv.setLoadingMoreEnabled(false);
                    } else {
                        binding.busListRv.setLoadingMoreEnabled(true);
                    }
                    if (pageOffset == 0) {
                        if (bean == null || bean.data == null || bean.data.size() == 0) {
                            binding.emptyView.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    binding.emptyView.setVisibility(View.VISIBLE);
                    Toast.makeText(BusListActivity.this, getString(R.string.load_fail), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BusListBean> call, Throwable t) {
                // A network failure leaves the rows and the empty view as they were; it only ends
                // the indicator and shows a toast.
                finishLoading();
                Toast.makeText(BusListActivity.this, getString(R.string.load_fail), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Empties the stop list before requesting, so stops from the previously opened trip don't
     * appear under the new one. It shares the list's loadMode, so finishLoading at the end acts on
     * the list indicator for the current mode.
     */
    private void loadBusDetail(String busId) {
        if (loadMode != MODE_LOAD_MORE && null != locationAdapter.getData() && locationAdapter.getData().size() > 0) {
            locationAdapter.clear();
        }
        if (loadMode == MODE_FIRST_LOAD) {
            binding.loadingView.setVisibility(View.VISIBLE);
        }
        locationAdapter.clear();
        Call<BusListDetailsBean> detailCall = ServiceGenerator.getPlainService().getBusDetails(Constant.accessToken, busId);
        detailCall.enqueue(new Callback<BusListDetailsBean>() {
            @Override
            public void onResponse(Call<BusListDetailsBean> call, Response<BusListDetailsBean> response) {
                finishLoading();
                BusListDetailsBean bean = response.body();
                // Only the driver and phone come from this response; the plate, stations and times
                // were already filled from the tapped row.
                if (bean != null && bean.result.equals("1")) {
                    if (bean.data != null) {
                        driverNameTv.setText(bean.data.driveName);
                        phoneTv.setText(bean.data.phone);
                    }
                    // Stops are replaced only when some are returned. Otherwise the list stays
                    // empty from the earlier clear, and a no-data toast follows.
                    if (bean.data != null && bean.data.site != null && bean.data.site.size() > 0) {
                        locationAdapter.replaceAll(bean.data.site);
                    }
                    if (pageOffset == 0) {
                        if (bean == null || bean.data == null || bean.data.site == null || bean.data.site.size() == 0) {
                            Toast.makeText(BusListActivity.this, getString(R.string.no_data), Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    Toast.makeText(BusListActivity.this, getString(R.string.load_fail), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BusListDetailsBean> call, Throwable t) {
                finishLoading();
                Toast.makeText(BusListActivity.this, getString(R.string.load_fail), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Ends the indicator that matches loadMode: the pull-to-refresh header, the load-more footer,
     * or the full-screen loading view for the first load.
     */
    public void finishLoading() {
        if (loadMode == MODE_REFRESH) {
            binding.busListRv.refreshComplete();
        } else if (loadMode == MODE_LOAD_MORE) {
            binding.busListRv.loadMoreComplete();
        } else if (loadMode == MODE_FIRST_LOAD) {
            binding.loadingView.setVisibility(View.GONE);
        }
    }

    protected void initAdapters() {
        busListAdapter = new QuickAdapter<BusListBean.BusListItemBean>(CrashApplication.getAppContext(), R.layout.bus_list_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, BusListBean.BusListItemBean item) {
                helper.setText(R.id.message_title_tv, item.licensePlate);
                helper.setText(R.id.start_station_tv, item.startStation);
                helper.setText(R.id.end_station_tv, item.endStation);
                helper.setText(R.id.start_time_tv, item.startTime);
                helper.setText(R.id.end_time_tv, item.endTime);
                // The driver icon is forced visible on every row, including recycled ones.
                ImageView iv = helper.getView(R.id.diver_iv);
                iv.setVisibility(View.VISIBLE);
            }
        };
        binding.busListRv.setAdapter(busListAdapter);
        busListAdapter.notifyDataSetChanged();
        busListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The detail view opens at once and the trip fields are filled locally, while the
                // driver, phone and stops arrive later through loadBusDetail.
                showAlert(detailView.getId());
                loadBusDetail(busListAdapter.getItem(position).id);
                plateNumberTv.setText(busListAdapter.getItem(position).licensePlate);
                startStationTv.setText(busListAdapter.getItem(position).startStation);
                endStationTv.setText(busListAdapter.getItem(position).endStation);
                startTimeTv.setText(busListAdapter.getItem(position).startTime);
                endTimeTv.setText(busListAdapter.getItem(position).endTime);
            }
        });

        locationAdapter = new QuickAdapter<BusListDetailsBean.BusDetailsBean.BusLocationDetail>(CrashApplication.getAppContext(), R.layout.bus_location_detail) {
            @Override
            protected void convert(BaseAdapterHelper helper, BusListDetailsBean.BusDetailsBean.BusLocationDetail item) {
                helper.setText(R.id.bus_location_tv, item.siteName);
                helper.setText(R.id.bus_location_time_tv, item.arrivalTime);
                ImageView stopDot = helper.getView(R.id.dot_g_iv);
                ImageView stopLine = helper.getView(R.id.dot_g_line_iv);
                // The dot style depends on position: the first stop gets the start dot, the last
                // gets the end dot with no line below, and the rest get the middle dot. A single
                // stop is at position 0, so it takes the start branch and keeps its line.
                if (helper.getAdapterPosition() == 0) {
                    stopDot.setBackgroundResource(R.mipmap.bus_servece_line_dot_start);
                    stopLine.setVisibility(View.VISIBLE);
                } else if (helper.getAdapterPosition() == (locationAdapter.getItemCount() - 1)) {
                    stopDot.setBackgroundResource(R.mipmap.bus_servece_line_dot_end);
                    stopLine.setVisibility(View.GONE);
                } else {
                    stopDot.setBackgroundResource(R.mipmap.bus_servece_line_dot_middle);
                    stopLine.setVisibility(View.VISIBLE);
                }
            }
        };
        locationRecyclerView.setAdapter(locationAdapter);

        calendarAdapter = new QuickAdapter<CalendarBean>(CrashApplication.getAppContext(), R.layout.calendar_rb_list) {
            @Override
            protected void convert(BaseAdapterHelper helper, CalendarBean item) {
                helper.setText(R.id.calendar_tv, item.name);
                // A cell is highlighted if it is the tapped position or its name equals
                // selectedDate. Before any tap only the name match applies, so today's cell is
                // marked when the names agree.
                if (selectedWeekIndex == helper.getAdapterPosition()) {
                    helper.setBackgroundRes(R.id.calendar_tv, R.mipmap.bus_service_week_back);
                } else {
                    if (selectedDate.equals(item.name)) {
                        helper.setBackgroundRes(R.id.calendar_tv, R.mipmap.bus_service_week_back);
                    } else {
                        helper.setBackgroundRes(R.id.calendar_tv, R.color.bg_white);
                    }
                }
            }
        };
        // Seven columns place the seven day cells in a single row.
        calendarRecyclerView.setLayoutManager(new GridLayoutManager(CrashApplication.getAppContext(), 7));
        calendarRecyclerView.setAdapter(calendarAdapter);
        calendarAdapter.notifyDataSetChanged();
        calendarAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A tap rebinds every cell to move the highlight, makes the cell's name the new
                // day filter and reloads from the first page, replacing the rows.
                selectedWeekIndex = position;
                calendarAdapter.notifyDataSetChanged();
                selectedDate = calendarAdapter.getItem(position).name;
                loadMode = MODE_REFRESH;
                pageOffset = 0;
                pageSize = 20;
                loadBusList(selectedDate);
            }
        });
        // Runs after the calendar adapter exists, because initCalendar fills that adapter.
        initCalendar();
    }
}
