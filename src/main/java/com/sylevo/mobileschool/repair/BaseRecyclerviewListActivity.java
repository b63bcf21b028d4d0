/*
 * Abstract base for repair list screens backed by an XRecyclerView, with a floating button for new
 * applications and a right button for search. onCreate picks the layout by the title extra, then
 * initView wires the views and calls loadData. Pull-to-refresh and load-more set loadMode and
 * pageIndex before calling fetchData, which subclasses implement and end with finishLoading. The
 * apply button first asks the server for permission through checkApplyAuthority. Any screen that
 * returns RESULT_OK triggers a refresh from the first page, and the search screen also hands back
 * filter values kept in the shared fields.
 */
package com.sylevo.mobileschool.repair;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Toast;

import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.common.communication.ServiceGenerator;
import com.sylevo.mobileschool.common.communication.model.RepairApplyAuthorityResponse;
import com.sylevo.mobileschool.common.ui.BaseActivity;
import com.sylevo.mobileschool.common.util.Util;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class BaseRecyclerviewListActivity extends BaseActivity {
	public abstract void loadData();
	public abstract void fetchData();
	public XRecyclerView recyclerView;
	/**
	 * Holds one of the MODE_ constants; finishLoading uses it to decide which indicator to stop.
	 */
	public int loadMode;
	public static int MODE_REFRESH = 1;
	public static int MODE_LOAD_MORE = 2;
	public static int MODE_FIRST_LOAD = 3;
	/**
	 * Paging state read by fetchData; a refresh or a returned result resets it to page 1 of 10
	 * items.
	 */
	public int pageSize = 10;
	public int pageIndex = 1;
	public FloatingActionButton fab;
	public int type;
	public String title;
	public static int REQUEST_APPLY = 101;
	public static int REQUEST_DETAIL = 106;
	/**
	 * Last permission reported by the server; it keeps its previous value when an answer is not
	 * marked "000".
	 */
	public boolean canApply;
	/**
	 * Filters returned by the search screen under request code 100.
	 */
	public String startTime;
	public String endTime;
	public String status;
	public View searchLayout;
	public String repairTitle;
	public String module;

	/**
	 * Needs the content view set in onCreate, since it looks up views in it.
	 */
	private void initView() {
		searchLayout = findViewById(R.id.search_layout);
		searchLayout.setVisibility(View.GONE);
		rightButton.setVisibility(View.VISIBLE);
		fab = (FloatingActionButton) findViewById(R.id.fab);
		fab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				checkApplyAuthority();
			}
		});
		recyclerView = (XRecyclerView) findViewById(R.id.recyclerView);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
		linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(linearLayoutManager);
		recyclerView.setRefreshProgressStyle(22);
		recyclerView.setLaodingMoreProgressStyle(7);
		recyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
		recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
			@Override
			public void onRefresh() {
				loadMode = MODE_REFRESH;
				// A refresh restarts paging at page 1 with 10 items.
				pageIndex = 1;
				pageSize = 10;
				fetchData();
			}

			@Override
			public void onLoadMore() {
				loadMode = MODE_LOAD_MORE;
				// Load-more only advances the page; pageSize stays as it is.
				pageIndex++;
				fetchData();
			}
		});
		// First data load; it runs before onCreate sets loadMode to MODE_FIRST_LOAD.
		loadData();
	}
	public void checkApplyAuthority(){
		Call<RepairApplyAuthorityResponse> call = ServiceGenerator.getTokenService().getRepairApplyAuthority(type);
		// Nothing happens when the service returns no call.
		if(call != null){
			Util.startProgressDialog(this);
			call.enqueue(new Callback<RepairApplyAuthorityResponse>() {
				@Override
				public void onFailure(Call<RepairApplyAuthorityResponse> call, Throwable t) {
					Util.stopProgressDialog();
					Toast.makeText(BaseRecyclerviewListActivity.this,getString(R.string.load_fail),Toast.LENGTH_SHORT).show();
				}

				@Override
				public void onResponse(Call<RepairApplyAuthorityResponse> call, Response<RepairApplyAuthorityResponse> response) {
					Util.stopProgressDialog();
					RepairApplyAuthorityResponse authorityResponse = response.body();
					// Example: mark "000", applyFlag false and count 2 leave canApply false, so
					// the apply form stays closed and a toast reports 2 pending evaluations.
					if(authorityResponse != null && authorityResponse.mark.equals("000")){
						canApply = authorityResponse.applyFlag;
					}
					// Applying is blocked while there are pending evaluations
					if(authorityResponse == null || canApply || authorityResponse.count == 0){
						// A null body, a granted permission or a zero count each open the apply
						// form, whose result comes back under REQUEST_APPLY.
						Intent intent = new Intent(BaseRecyclerviewListActivity.this,RepairApplyActivity.class);
						intent.putExtra("type",type);
						intent.putExtra("title",title);
						intent.putExtra("module",module);
						startActivityForResult(intent,REQUEST_APPLY);
					}else {
						if(authorityResponse.count > 0){
							Toast.makeText(BaseRecyclerviewListActivity.this,getString(R.string.has_evalu_cannot_apply)+authorityResponse.count+getString(R.string.count_evalu_cannot_apply),Toast.LENGTH_SHORT).show();
						}
					}
				}
			});
		}
	}

	/**
	 * Stops the indicator matching the current mode; any other value of loadMode stops nothing.
	 */
	public void finishLoading() {
		if (loadMode == MODE_REFRESH) {
			recyclerView.refreshComplete();
		} else if (loadMode == MODE_LOAD_MORE) {
			recyclerView.loadMoreComplete();
		} else if (loadMode == MODE_FIRST_LOAD) {
			Util.stopProgressDialog();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			// Code 100 is the search screen; type falls back to 1 when its extra is absent.
			if (requestCode == 100) {
				startTime = data.getStringExtra("startTime");
				endTime = data.getStringExtra("endTime");
				status = data.getStringExtra("status");
				type = data.getIntExtra("type", 1);
				repairTitle = data.getStringExtra("repairTitle");
			}
			// Every OK result, whether from search, apply or detail, reloads from page 1.
			loadMode = MODE_REFRESH;
			pageIndex = 1;
			pageSize = 10;
			fetchData();
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.back_btn:
				finish();
				break;
			case R.id.right_btn:
				// Opens the search screen with the current type, title and module; its filters
				// come back in onActivityResult.
				Intent intent = new Intent(this, RepairSearchActivity.class);
				intent.putExtra("type", type);
				intent.putExtra("title", title);
				intent.putExtra("module", module);
				startActivityForResult(intent, 100);
				break;
			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		title = getIntent().getStringExtra("title");
		// The title extra must be present; the electrical repair title selects its own layout.
		if(title.equals(getString(R.string.ele_repair))){
			setContentView(R.layout.zong_repair_recyclerview_activity);
		}else {
			setContentView(R.layout.repair_recyclerview_activity);
		}
		context = this;
		initView();
		// Set after initView returns, so only later finishLoading calls see first-load mode.
		loadMode = MODE_FIRST_LOAD;
	}
}
