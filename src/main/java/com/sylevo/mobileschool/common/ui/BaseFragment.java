/*
 * Fragment base that splits view setup into createView and initViews, called from onCreateView,
 * and initData, called from onActivityCreated, and reports pause and resume to Umeng analytics. It
 * also offers a toast helper that keeps one Toast per fragment and reuses it for each message.
 */
package com.sylevo.mobileschool.common.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.sylevo.mobileschool.common.crash.CrashApplication;
import com.umeng.analytics.MobclickAgent;

/**
 *	Fragment基类
 */
public abstract class BaseFragment extends Fragment {
	protected Context	context;
	private Toast		toast;
	private View		toastView;

	public View			rootView;
	
	@Override
	public void onDetach() {
		super.onDetach();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(context);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(context);
	}
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = createView(inflater, container);
		initViews();
		return rootView;
	}
	protected abstract View createView(LayoutInflater inflater, ViewGroup container);

	protected abstract void initViews();

	protected abstract void initData();

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// initData runs after super.onActivityCreated, and after onCreateView has set up the views.
		initData();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The application context, not the host activity, serves both analytics calls and the
		// toast; it is set here, before onCreateView and the later lifecycle calls that use it.
		context = CrashApplication.getAppContext();
	}

	/**
	 * Creates the Toast and a default toast view on first use and sets that view on every call, so
	 * later messages reuse the same Toast.
	 */
	private void ensureToast(Context context) {
		if (toast == null) {
			toast = new Toast(context);
		}
		if (toastView == null) {
			toastView = Toast.makeText(context, "", Toast.LENGTH_SHORT).getView();
		}
		toast.setView(toastView);

	}
	
	public void showToast(String msg) {
		try {
			// The toast is shown only while isAdded() returns true. Any exception is printed and
			// swallowed.
			if (isAdded()) {
				ensureToast(context);
				toast.setText(msg);
				toast.setDuration(Toast.LENGTH_SHORT);
				toast.show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Thin wrappers over the Fragment start methods; results for startIntentForResult come back
	 * through this fragment's onActivityResult.
	 */
	public void startIntent(Intent intent) {
		startActivity(intent);
	}

	public void startIntentForResult(Intent intent, int requestCode) {
		startActivityForResult(intent, requestCode);
	}
}
