/*
 * Checks for an app update and installs it. onCreate starts an asynchronous version request. The
 * response is compared with the installed version code and name, and either an update dialog or a
 * "no more" toast follows. Accepting the dialog opens a progress dialog and starts a worker
 * thread. The thread streams the APK into the external download directory and posts progress and
 * completion to a main-thread Handler, which then launches the system installer. The activity,
 * thread and dialogs share versionInfo, downloadDir, downloadProgress and downloadCancelled, so
 * they must run in that order.
 */
package com.sylevo.mobileschool.home;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.common.communication.ServiceGenerator;
import com.sylevo.mobileschool.common.communication.model.FirVersionInfoResponse;
import com.sylevo.mobileschool.common.ui.ActivitySupport;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DetectUpdateActivity extends ActivitySupport {
    /**
     * The activity itself, set in onCreate, used by the handler for the toast.
     */
    private Context context2;
    private Dialog downloadDialog;
    /**
     * Null until the download thread sets it; getApkFile reads it, so installing depends on the
     * thread having run.
     */
    private String downloadDir;
    /**
     * Percentage written by the download thread and read on the main thread when message 1
     * arrives.
     */
    private int downloadProgress;
    private ProgressBar progressBar;
    /**
     * Filled from the server response under the keys "version", "name" and "url".
     */
    HashMap<String, String> versionInfo;
    /**
     * Set by the cancel button and polled by the download thread after each chunk is written.
     */
    private boolean downloadCancelled = false;
    // 0: nothing new, 1: download progress, 2: download finished
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Duration 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(DetectUpdateActivity.this.context2, DetectUpdateActivity.this.context2.getResources().getString(R.string.no_more), 0).show();
                    break;
                case 1:
                    DetectUpdateActivity.this.progressBar.setProgress(DetectUpdateActivity.this.downloadProgress);
                    break;
                case 2:
                    DetectUpdateActivity.this.installApk();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context2 = this;
        checkVersion();
    }

    private void showUpdateDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.soft_update_title);
        builder.setMessage(message);
        // Only the positive button leads to a download; "later" just closes the dialog and leaves
        // the activity open.
        builder.setPositiveButton(R.string.soft_update_updatebtn, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                dialog.dismiss();
                DetectUpdateActivity.this.startDownload();
            }
        });
        builder.setNegativeButton(R.string.soft_update_later, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    private void checkVersion() {
        Call<FirVersionInfoResponse> callFirVersion = ServiceGenerator.getPlainService().getVersion();
        // Retrofit runs the call off the main thread and delivers these callbacks on the Android
        // main thread, so dialogs can be shown directly.
        callFirVersion.enqueue(new Callback<FirVersionInfoResponse>() {
            @Override
            public void onResponse(Call<FirVersionInfoResponse> call, Response<FirVersionInfoResponse> response) {
                try {
                    FirVersionInfoResponse firVersionInfoResponse = response.body();
                    // A null body or a non-numeric version throws here; the catch below only
                    // prints it, so the user sees no dialog and no toast.
                    int serviceCode = Integer.parseInt(firVersionInfoResponse.getVersion());
                    String ver_name = firVersionInfoResponse.getVersionShort();
                    DetectUpdateActivity.this.versionInfo = new HashMap<>();
                    DetectUpdateActivity.this.versionInfo.put("version", firVersionInfoResponse.getVersion());
                    DetectUpdateActivity.this.versionInfo.put("name", ver_name);
                    DetectUpdateActivity.this.versionInfo.put("url", firVersionInfoResponse.getInstallUrl());
                    PackageInfo info = DetectUpdateActivity.this.context.getPackageManager().getPackageInfo(DetectUpdateActivity.this.context.getPackageName(), 1);
                    if (info != null) {
                        int versionCode = info.versionCode;
                        String packName = info.versionName;
                        String message = firVersionInfoResponse.getChangelog();
                        // Example: server 12 and installed 11 prompts. Equal codes with names
                        // "1.2" and "1.2.1" also prompt. Equal codes and names, or a lower server
                        // code, send message 0.
                        if (serviceCode > versionCode) {
                            DetectUpdateActivity.this.showUpdateDialog(message);
                        } else if (serviceCode == versionCode) {
                            if (!packName.equals(ver_name)) {
                                DetectUpdateActivity.this.showUpdateDialog(message);
                            } else {
                                DetectUpdateActivity.this.mHandler.sendEmptyMessage(0);
                            }
                        } else {
                            Log.i("info", " no need update");
                            DetectUpdateActivity.this.mHandler.sendEmptyMessage(0);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<FirVersionInfoResponse> call, Throwable throwable) {
            }
        });
    }

    private class downloadApkThread extends Thread {
        @Override
        public void run() {
            HttpURLConnection conn;
            InputStream is;
            try {
                // "mounted" is the value of Environment.MEDIA_MOUNTED. Without mounted storage
                // nothing is downloaded, but the dialog is still dismissed at the end.
                if (Environment.getExternalStorageState().equals("mounted")) {
                    String sdpath = Environment.getExternalStorageDirectory() + "/";
                    DetectUpdateActivity.this.downloadDir = sdpath + "download";
                    URL url = new URL(DetectUpdateActivity.this.versionInfo.get("url"));
                    conn = (HttpURLConnection) url.openConnection();
                    conn.connect();
                    int length = conn.getContentLength();
                    is = conn.getInputStream();
                    File file = new File(DetectUpdateActivity.this.downloadDir);
                    if (!file.exists()) {
                        // mkdir creates only the last path component, the "download" folder under
                        // the storage root.
                        file.mkdir();
                    }
                    // Called after downloadDir is assigned above, since the file's location is
                    // built from it.
                    File apkFile = DetectUpdateActivity.this.getApkFile();
                    FileOutputStream fos = new FileOutputStream(apkFile);
                    byte[] buf = new byte[1024];
                    int count = 0;
                    while (true) {
                        int numread = is.read(buf);
                        count += numread;
                        // Example: count 51200 of length 102400 gives 50. A progress message is
                        // sent for every chunk read.
                        DetectUpdateActivity.this.downloadProgress = (int) ((float) count / length * 100.0f);
                        DetectUpdateActivity.this.mHandler.sendEmptyMessage(1);
                        // read returns -1 at end of stream. Only this path sends message 2, so a
                        // cancelled or failed download never starts the installer.
                        if (numread <= 0) {
                            DetectUpdateActivity.this.mHandler.sendEmptyMessage(2);
                            break;
                        } else {
                            fos.write(buf, 0, numread);
                            if (DetectUpdateActivity.this.downloadCancelled) {
                                break;
                            }
                        }
                    }
                    fos.close();
                    is.close();
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e2) {
                e2.printStackTrace();
            }
            // Reached after completion, cancellation or a caught I/O error, so the progress dialog
            // always closes.
            DetectUpdateActivity.this.downloadDialog.dismiss();
        }
    }

    private File getApkFile() {
        // The file takes its name from the last path component of the version name, e.g. "1.2"
        // becomes downloadDir/1.2. The writer and the installer both call this, so they agree on
        // the path.
        return new File(this.downloadDir, new File(this.versionInfo.get("name")).getName());
    }

    private void installApk() {
        File apkfile = getApkFile();
        // A missing file ends the install silently.
        if (!apkfile.exists()) {
            return;
        }
        try {
            Intent i = new Intent();
            i.setAction("android.intent.action.VIEW");
            if (Build.VERSION.SDK_INT >= 24) {
                i.setFlags(1);
                File shareFile = new File(apkfile.toString());
                Uri contentUri = FileProvider.getUriForFile(getContext(), this.context.getApplicationContext().getPackageName() + ".provider", shareFile);
                i.setDataAndType(contentUri, "application/vnd.android.package-archive");
            } else {
                i.setDataAndType(Uri.parse("file://" + apkfile.toString()), "application/vnd.android.package-archive");
            }
            startActivity(i);
        } catch (ActivityNotFoundException e) {
            // Duration 1 is Toast.LENGTH_LONG.
            Toast.makeText(getContext(), "No activity found to open this attachment.", 1).show();
        }
    }

    private void startDownload() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.soft_updating);
        LayoutInflater inflater = LayoutInflater.from(this);
        View v = inflater.inflate(R.layout.softupdate_progress, null);
        // Must be assigned before the thread starts, because message 1 sets this bar's progress.
        this.progressBar = (ProgressBar) v.findViewById(R.id.update_progress);
        builder.setView(v);
        builder.setNegativeButton(R.string.soft_update_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                dialog.dismiss();
                // The thread stops after its current chunk and closes its streams. The partial
                // file stays on disk and no install follows.
                DetectUpdateActivity.this.downloadCancelled = true;
            }
        });
        this.downloadDialog = builder.create();
        this.downloadDialog.show();
        new downloadApkThread().start();
    }
}
