/*
 * Activity base adding a title bar helper, an overlay for popup panels, a reusable toast, and
 * viewing and downloading of attachments. Panels passed to addAlert are placed, hidden, into a
 * single overlay added over the window content and remembered by view id; showAlert and hideAlert
 * then reveal or dismiss one of them with animations. showOrDownloadAppendix opens a file already
 * in the public folder or, once write permission is held, starts a download through
 * DownloadManager on a background thread. A receiver registered while the activity is resumed
 * opens the file when a download completes.
 */
package com.sylevo.mobileschool.common.ui;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.common.crash.CrashApplication;
import com.sylevo.mobileschool.common.util.FileUtils;
import com.sylevo.mobileschool.common.util.Util;
import com.sylevo.mobileschool.util.Constant;
import com.umeng.analytics.MobclickAgent;

import java.io.FileNotFoundException;

/**
 * Activity基类
 */
public class BaseActivityWithDataBinding extends AppCompatActivity implements View.OnClickListener{
	/**
	 * Maps the view ids given to addAlert to their panel views; showAlert looks panels up here.
	 */
	private SparseArray map = new SparseArray();
	private Animation inAnimation, outAnimation;
	private LinearLayout tooltip_content_ll, back_content_ll;
	private String localFilePath, downName, filePath;
	protected RelativeLayout title_bg_bar;
	protected TextView right_tv, title_tv, left_tv;
	protected ImageButton back_btn, right_btn;
	private DownLoadReceiver receiver;
	private DownloadManager downloadManager;
	private View currentView, tipView;
	/**
	 * Static, so one Toast object is shared by every instance of this class and reused for each
	 * message.
	 */
	private static Toast toast;
	public View toastview;

	protected void addAlert(View view) {

		// The animations and the overlay are created once, on the first addAlert call, and reused
		// by later calls and by showAlert and hideAlert.
		if (inAnimation == null) {
			inAnimation = AnimationUtils.loadAnimation(this, R.anim.window_in);
			outAnimation = AnimationUtils.loadAnimation(this, R.anim.window_out);
		}
		if (tipView == null) {
			tipView = View.inflate(this,
					R.layout.news_share_common_widget, null);
			ViewGroup rootView = (ViewGroup) getWindow().getDecorView()
					.findViewById(android.R.id.content);
			rootView.addView(tipView);

		}
		if (tooltip_content_ll == null) {
			// Looked up after tipView is added to the content root, so the search reaches the
			// overlay's own children.
			tooltip_content_ll = (LinearLayout) findViewById(R.id.tooltip_content_ll);
		}
		if (back_content_ll == null) {
			back_content_ll = (LinearLayout) findViewById(R.id.back_content_ll);
			back_content_ll.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					hideAlert();
				}
			});
		}
		tooltip_content_ll.addView(view);
		view.setVisibility(View.GONE);
		// Panels are keyed by getId, so each panel needs a distinct id; a second panel with the
		// same id replaces the first in the map.
		map.put(view.getId(), view);
	}
	
	public void getToast(Context context) {
		if (toast == null) {
			toast = new Toast(context);
		}
		if (toastview == null) {
			toastview = Toast.makeText(context, "", Toast.LENGTH_SHORT).getView();
		}
		toast.setView(toastview);

	}

	protected void hideAlert() {
		if (tipView == null || currentView == null) {
			return;
		}
		// The panel hides at once and plays the out animation, while the overlay is hidden only
		// 300 ms later.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				tipView.setVisibility(View.GONE);
			}
		}, 300);
		currentView.setVisibility(View.GONE);
		currentView.startAnimation(outAnimation);
	}

	public void initTitleBar() {
		title_tv = (TextView) findViewById(R.id.title_tv);
		right_tv = (TextView) findViewById(R.id.right_tv);
		right_tv.setOnClickListener(this);
		left_tv = (TextView) findViewById(R.id.left_tv);
		title_bg_bar = (RelativeLayout) findViewById(R.id.title_bg_bar);
		back_btn = (ImageButton) findViewById(R.id.back_btn);
		right_btn = (ImageButton) findViewById(R.id.right_btn);
		right_btn.setOnClickListener(this);
		back_btn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.back_btn) {
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		if (receiver != null) {
			// Unregisters the receiver registered in the latest onResume; each resume registers a
			// new one, so this pairing keeps at most one registered.
			unregisterReceiver(receiver);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		
		 IntentFilter filter = new IntentFilter();
	        filter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
	        receiver = new DownLoadReceiver();
	        registerReceiver(receiver, filter);
	}
	
	@Override
	public void setTitle(CharSequence title) {
		title_tv.setText(title);
	}
	
	protected void showAlert(int id) {
		// An id never passed to addAlert leaves currentView null, so the method returns and a
		// later hideAlert does nothing.
		currentView = (View) map.get(id);
		if (tipView == null || currentView == null) {
			return;
		}
		tipView.setVisibility(View.VISIBLE);
		tipView.setClickable(true);
		currentView.setVisibility(View.VISIBLE);
		currentView.startAnimation(inAnimation);
	}

	/**
	 * 判断是否拥有写入存储空间权限，没有则申请
	 */
	private void requestPermission(Activity activity) {
		// Downloads at once when permission is held. When a rationale is due, the explanation
		// toast is shown before the request. Request code 10 marks the permission request;
		// onRequestPermissionsResult downloads once it is granted.
		if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			// Should we show an explanation?
			if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

				Toast.makeText(activity, activity.getString(R.string.write_external_storage), Toast.LENGTH_SHORT).show();
			}
			ActivityCompat.requestPermissions(activity
					, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}
					, 10);
		} else {
			downAppendix();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Only the first entry is checked, which matches the single permission requestPermission
		// asks for.
		if (requestCode == 10 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
				&& Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissions[0])) {
			downAppendix();
		}
	}

	/**
	 * 显示/下载附件
	 */
	public void showOrDownloadAppendix(String downName, String filePath) {

		this.downName = downName;
		// The local path is the public external folder named by Constant.jxhdPrefix plus the file
		// name, e.g. "report.pdf" becomes that folder plus "/report.pdf"; the same path is checked
		// here and opened when the download finishes.
		localFilePath = Environment.getExternalStoragePublicDirectory(Constant.jxhdPrefix).getPath() + "/" + this.downName;

		if (FileUtils.isFileExist(localFilePath)) {
			Util.viewAppendix(this, localFilePath, this.downName);
		} else {

			// filePath and downName are kept in fields because the download may start later, from
			// onRequestPermissionsResult.
			this.filePath = filePath;
			requestPermission(BaseActivityWithDataBinding.this);
		}
	}

	private void downAppendix() {
		// Runs off the main thread and uses downloadManager, which initView sets during onCreate.
		new Thread(new Runnable() {
			@Override
			public void run() {
				FileUtils.downFileByPath(downloadManager, filePath, Constant.jxhdPrefix, downName);
			}
		}).start();
	}

	private class DownLoadReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// Any completed DownloadManager download reaches this branch; it opens the path and
			// name from the latest showOrDownloadAppendix call.
			if (action.equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {

				BaseActivityWithDataBinding.this.showToast(BaseActivityWithDataBinding.this.getResources().getString(R.string.ftp_down_finish));
				long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
				// -1 is the default for a missing download id extra, so the file is opened only
				// when the broadcast carries an id.
				if (downloadId != -1) {
					try {
						Util.viewAppendix(getApplicationContext(), localFilePath, downName);
						downloadManager.openDownloadedFile(downloadId);
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					}

				}
			}
		}
	}

    public void showToast(String msg) {
        try {
            getToast(this);
            toast.setText(msg);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {

        downloadManager = Util.getDownLoadManager(CrashApplication.getAppContext());
    }
	
	
}
