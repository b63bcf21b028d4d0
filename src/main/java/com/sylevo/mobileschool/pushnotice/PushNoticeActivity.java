/*
 * Lists the push messages sent to the logged-in user from one source app, newest first, with
 * paging and keyword search; the source app comes from the sourceId extra. onCreate finishes the
 * server filter string, builds the title and adapter in initSubclassViews, then calls requestData.
 * Each current answer fills the adapter and cancels the matching system notifications. Tapping a
 * row marks it read and opens a detail screen chosen by sourceId. A confirmed long press makes
 * deleteMessage remove the message on the server and, on success, the row. The keyword is captured
 * per request so that answers to outdated searches are ignored.
 */
package com.sylevo.mobileschool.pushnotice;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.common.communication.ServiceGenerator;
import com.sylevo.mobileschool.common.communication.model.DealResponse;
import com.sylevo.mobileschool.common.communication.model.MessageListResponse;
import com.sylevo.mobileschool.common.crash.CrashApplication;
import com.sylevo.mobileschool.common.recyclerview.BaseAdapterHelper;
import com.sylevo.mobileschool.common.recyclerview.BaseQuickAdapter;
import com.sylevo.mobileschool.common.recyclerview.QuickAdapter;
import com.sylevo.mobileschool.common.ui.BaseRecyclerviewListActivity;
import com.sylevo.mobileschool.news.NnDetailActivity;
import com.sylevo.mobileschool.repair.RepairDetailActivity;
import com.sylevo.mobileschool.third.TeachingTaskActivity;
import com.sylevo.mobileschool.util.Constant;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PushNoticeActivity extends BaseRecyclerviewListActivity {
	/**
	 * Created in initSubclassViews; requestData, onResume and the click handlers all use it, so it
	 * must exist before any of them run.
	 */
	private QuickAdapter<MessageListResponse.DataBean> adapter;
	private SharedPreferences preferences;
	/**
	 * Id of the source app whose messages are listed; read from the intent in onCreate and used
	 * for the filter, the title lookup and the routing of taps.
	 */
	private String sourceId;
	/**
	 * Screen title, also built into each row's heading by the adapter.
	 */
	private String title;
	/**
	 * Deliberately left without its closing bracket: onCreate appends the sourceappid clause and
	 * the final "]". It embeds Constant.userName as it stands when the activity is constructed.
	 */
	private String filterJson = "[{'field':'receiver','value':'" + Constant.userName + "','condition':'='}";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Starts in search mode so the first requestData clears the list and shows the progress
		// bar.
		loadMode = MODE_SEARCH;
		sourceId = getIntent().getStringExtra("sourceId");
		// Completes the filter as the receiver clause, the sourceappid clause and the closing
		// bracket; this must happen before requestData builds its where string from it.
		filterJson += ",{'field':'sourceappid','value':'" + sourceId + "','condition':'='}]";
		// initSubclassViews needs sourceId for the title and creates the adapter, so it must run
		// after the extra is read and before requestData.
		initSubclassViews();
		requestData();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Redraws the rows so a message whose state was set to "1" on tap loses its unread label
		// when the user comes back.
		adapter.notifyDataSetChanged();
	}

	@Override
	public void requestData() {
		// Any mode other than load-more starts a fresh list, so old rows are cleared; load-more
		// appends to them.
		if (loadMode != MODE_LOAD_MORE) {
			if (adapter.getData() != null && adapter.getData().size() > 0) {
				adapter.clear();
			}
		}
		if (loadMode == MODE_SEARCH) {
			binding.progressBar.setVisibility(View.VISIBLE);
		}
		// Paging argument as "start,size", e.g. listStart 0 and pageStep 10 give "0,10".
		String attach = listStart + "," + pageStep;
		// A typed keyword narrows the list to messages whose content contains it.
		String where = TextUtils.isEmpty(keyword) ? filterJson : filterJson.substring(0, filterJson.length() - 1)
				+ ",{'field':'content','value':'%" + keyword + "%','condition':'like'}]";
		// The where string drops the filter's final "]" to append a content like clause, e.g.
		// keyword abc adds value '%abc%'. The keyword is captured here so the callbacks can tell
		// whether the search box changed while the request was in flight.
		final String words = keyword;
		ServiceGenerator.getPlainService().getMessageList(attach, "sendtime desc", where).enqueue(new Callback<MessageListResponse>() {
			@Override
			public void onFailure(Call<MessageListResponse> call, Throwable t) {
				// A failure of an outdated search is ignored too, so it neither ends the current
				// loading indicator nor shows an error.
				if (!words.equals(keyword)) {
					return;
				}
				finishLoading();
				showToast(getString(R.string.load_fail));
			}

			@Override
			public void onResponse(Call<MessageListResponse> call, final Response<MessageListResponse> response) {
				// The box now holds other words: an older search's answer is dropped.
				if (!words.equals(keyword)) {
					return;
				}
				// An empty or missing body adds nothing but still ends the loading indicator
				// below.
				if (response != null) {
					MessageListResponse messageListResponse = response.body();
					if (messageListResponse != null && messageListResponse.data != null && messageListResponse.data.size() > 0) {
						adapter.addAll(messageListResponse.data);
						NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
						// Notification ids are built from the last three digits of msgid followed by itemid
						for (MessageListResponse.DataBean dataBean : messageListResponse.data) {
							try {
								// Example: a msgid ending in "123" and itemid "45" give id 12345.
								// A msgid shorter than three characters, a non-numeric part or a
								// value beyond int range throws. The exception is caught per
								// message, so the remaining notifications are still cancelled.
								manager.cancel(Integer.parseInt(dataBean.msgid.substring(dataBean.msgid.length() - 3, dataBean.msgid.length()) + dataBean.itemid));
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				}
				// Runs on every answer to the current search, including an empty one.
				finishLoading();
			}
		});

	}

	@Override
	public void initSubclassViews() {
		right_btn.setVisibility(View.GONE);
		preferences = getSharedPreferences("login_set", Context.MODE_PRIVATE);
		// The visitor appointment source gets a fixed title and skips the saved lookup.
		if (sourceId != null && !sourceId.equals("") && sourceId.equals(Constant.visitorAppointmentAppId)) {
			title = "访客预约";
		} else {
			// The title is the text before the first "--" of the entry saved under sourceId; with
			// no saved entry the list title is used.
			String[] title_arr = preferences.getString(sourceId, "").split("--");
			if (title_arr != null && title_arr.length > 0 && !TextUtils.isEmpty(title_arr[0])) {
				title = title_arr[0];
			} else {
				title = getString(R.string.message_list_title);
			}
		}
		setTitle(title);
		// Each row shows a heading built from the title, the send date, the content and an unread
		// label.
		adapter = new QuickAdapter<MessageListResponse.DataBean>(this, R.layout.news_list_item) {
			@Override
			protected void convert(BaseAdapterHelper helper, MessageListResponse.DataBean item) {
				// The word for message is appended unless the title already equals it, so it is
				// not doubled.
				if (!title.equals(getString(R.string.message))) {
					helper.setText(R.id.news_title_tv, getString(R.string.have_new_message) + title + getString(R.string.message));
				} else {
					helper.setText(R.id.news_title_tv, getString(R.string.have_new_message) + title);
				}
				// Reads sendtime by position in the yyyy-MM-dd layout and needs at least ten
				// characters, producing "yyyy年MM月dd日".
				if (item.sendtime != null && !TextUtils.isEmpty(item.sendtime)) {
					helper.setText(R.id.news_time_tv, item.sendtime.substring(0, 4).trim() + "年" +
							item.sendtime.substring(5, 7) + "月" + item.sendtime.substring(8, 10) + "日");
				}
				helper.setText(R.id.news_content_tv, item.content);
				// The unread label shows only for state "0"; a tap sets state "1", which onResume
				// then redraws.
				helper.setVisible(R.id.news_label_ll, item.state.equals("0"));
			}
		};
		binding.recyclerView.setAdapter(adapter);
		adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				MessageListResponse.DataBean dataBean = adapter.getItem(position);
				// The row is marked read locally before navigation, whatever the source; sources
				// not matched below open nothing.
				adapter.getItem(position).state = "1";
				// Repair sources open the repair detail for a result under request code 100;
				// itemtype and itemid must be numeric strings for parseInt.
				if (sourceId.equals(Constant.eleRepairAppId) || sourceId.equals(Constant.repairAppId)) {
					Intent intent = new Intent(CrashApplication.getAppContext(), RepairDetailActivity.class);
					intent.putExtra("title", sourceId.equals(Constant.repairAppId) ? getString(R.string.repair) : getString(R.string.ele_repair));
					intent.putExtra("type", Integer.parseInt(dataBean.itemtype));
					Constant.titleBarColor = "";
					intent.putExtra("repairId", Integer.parseInt(dataBean.itemid));
					startActivityForResult(intent, 100);
				} else {
					// Notices and news share one detail screen and differ only in its heading.
					if (sourceId.equals(Constant.noticeAppId)) {
						Intent intent = new Intent(CrashApplication.getAppContext(), NnDetailActivity.class);
						intent.putExtra("newsId", dataBean.itemid);
						intent.putExtra("newsName", getString(R.string.notice_detail_title));
						intent.putExtra("appTitleColor", Constant.titleBarColor);
						startActivity(intent);
					} else if (sourceId.equals(Constant.newsAppId)) {
						Intent intent = new Intent(CrashApplication.getAppContext(), NnDetailActivity.class);
						intent.putExtra("newsId", dataBean.itemid);
						intent.putExtra("newsName", getString(R.string.news));
						intent.putExtra("appTitleColor", Constant.titleBarColor);
						startActivity(intent);
					} else {
						// Visitor and daily report messages open their url in TeachingTaskActivity
						// with running mode "3", after setting a teal title bar color on the
						// shared Constant. The daily report url also gets the user name appended.
						if (sourceId.equals(Constant.visitorAppointmentAppId)) {
							Intent intent = new Intent(CrashApplication.getAppContext(), TeachingTaskActivity.class);
							intent.putExtra("appId", dataBean.itemid);
							intent.putExtra("runningMode", "3");
							intent.putExtra("appName", "访客预约");
							Constant.titleBarColor = "#1ECFCB";
							intent.putExtra("appUrl", dataBean.url);
							startActivity(intent);
						} else if (sourceId.equals(Constant.dailyReportAppId)) { //数据日报
							Intent intent = new Intent(CrashApplication.getAppContext(), TeachingTaskActivity.class);
							intent.putExtra("appId", dataBean.itemid);
							intent.putExtra("runningMode", "3");
							intent.putExtra("appName", "数据日报");
							Constant.titleBarColor = "#1ECFCB";
							intent.putExtra("appUrl", dataBean.url + "&userName=" + Constant.userName);
							startActivity(intent);
						}
					}
				}
			}
		});
		adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
			@Override
			public void onItemLongClick(View view, final int position) {
				// A long press only asks for confirmation; only the confirm button deletes.
				new AlertDialog.Builder(PushNoticeActivity.this)
						.setIcon(R.mipmap.application_apply_repair_delete)
						.setTitle(getString(R.string.fr_confirm_delete))
						.setPositiveButton(getString(R.string.confirm),
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
														int which) {
										// The message id and position are read at confirm time and
										// passed on, so the row can be removed after the server
										// answers.
										deleteMessage(adapter.getItem(position).msgid, position);
									}
								})
						.setNegativeButton(getString(R.string.cancel),
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
														int which) {
										dialog.dismiss();
									}
								}
						)
						.create()
						.show();
			}
		});

	}

	/**
	 * Asks the server to delete one message for the current user; any answer hides the progress
	 * bar.
	 */
	private void deleteMessage(String msgid, final int position) {
		binding.progressBar.setVisibility(View.VISIBLE);
		ServiceGenerator.getPlainService().delete(Constant.userName, "", msgid).enqueue(new Callback<DealResponse>() {
			@Override
			public void onFailure(Call<DealResponse> call, Throwable t) {
				binding.progressBar.setVisibility(View.GONE);
				showToast(getString(R.string.delete_fail));
			}

			@Override
			public void onResponse(Call<DealResponse> call, final Response<DealResponse> response) {
				if (response != null) {
					DealResponse dealResponse = response.body();
					binding.progressBar.setVisibility(View.GONE);
					// Only code "0" counts as success; a null body or any other code leaves the
					// row in place.
					if (dealResponse == null || !dealResponse.code.equals("0")) {
						showToast(getString(R.string.delete_fail));
					} else {
						// Removes by the position captured at the long press, so it assumes the
						// list has not changed since then.
						adapter.remove(position);
						showToast(getString(R.string.delete_success));
					}
				}
			}
		});
	}
}
