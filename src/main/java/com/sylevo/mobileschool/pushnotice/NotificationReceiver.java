package com.sylevo.mobileschool.pushnotice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.sylevo.mobileschool.common.util.Util;
import com.sylevo.mobileschool.news.NewsListActivity;
import com.sylevo.mobileschool.news.NnDetailActivity;
import com.sylevo.mobileschool.news.NoticeListActivity;
import com.sylevo.mobileschool.repair.RepairAndApplyActivity;
import com.sylevo.mobileschool.repair.RepairDetailActivity;
import com.sylevo.mobileschool.util.Constant;

import me.leolin.shortcutbadger.ShortcutBadger;

public class NotificationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundleExtra = intent.getBundleExtra(Constant.extraBundleKey);
        try {
            Constant.unreadCount--;
            if (Constant.unreadCount > 0) {
                ShortcutBadger.applyCount(context,Constant.unreadCount);
            } else {
                ShortcutBadger.removeCount(context);
            }
            String packageNames = context.getPackageManager().getPackageInfo(context.getPackageName(), 0)
                    .packageName;
            Log.i("NotificationReceiver", "packageNames = " + packageNames);
            // 判断当前程序是否处于销毁状态
            if (Util.isAppAlive(packageNames, context)) {
                Log.i("NotificationReceiver", "the app process is alive");
                String itemId = bundleExtra.getString("itemId");// 跳转过来的
                String itemType = bundleExtra.getString("itemType");
                String sourceId = bundleExtra.getString("sourceId");
                String title = bundleExtra.getString("title");
                Constant.titleBarColor = "";
                Intent arg1 = null;
                Intent arg2 = null;
                if (!TextUtils.isEmpty(sourceId)) {
                    if (sourceId.equals(Constant.eleRepairAppId)
                            || sourceId.equals(Constant.repairAppId)) {// 公共事务，我的申请
                        arg1 = new Intent(context, RepairAndApplyActivity.class);
                        arg1.putExtra("typeId", Integer.parseInt(itemType));
                        arg1.putExtra("title", title);

                        arg2 = new Intent(context, RepairDetailActivity.class);
                        arg2.putExtra("title", title);
                        arg2.putExtra("type", Integer.parseInt(itemType));
                        arg2.putExtra("repairId", Integer.parseInt(itemId));
                    } else if (sourceId.equals(Constant.noticeAppId)) {// 公告
                        arg1 = new Intent(context, NoticeListActivity.class);
                        arg1.putExtra("typeName", title);
                        arg1.putExtra("typeId", Integer.parseInt(itemType));

                        arg2 = new Intent(context, NnDetailActivity.class);
                        arg2.putExtra("newsId", itemId);// 传递一个id
                        arg2.putExtra("newsName", title);
                        arg2.putExtra("appTitleColor", Constant.titleBarColor);
                    } else if (sourceId.equals(Constant.newsAppId)) {// 新闻
                        arg1 = new Intent(context, NewsListActivity.class);
                        arg1.putExtra("typeName", title);
                        arg1.putExtra("typeId", Integer.parseInt(itemType));

                        arg2 = new Intent(context, NnDetailActivity.class);
                        arg2.putExtra("newsId", itemId);// 传递一个id
                        arg2.putExtra("newsName", title);
                        arg2.putExtra("appTitleColor", Constant.titleBarColor);
                    }
                }
                Constant.titleBarColor = "";
                if (arg1 == null || arg2 == null) {
                    return;
                }
                arg1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Intent[] intents = new Intent[2];
                intents[0] = arg1;
                intents[1] = arg2;
                context.startActivities(intents);
            } else {
                Log.i("NotificationReceiver", "the app process is dead");
                // 重新启动APP
                Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(
                        packageNames);
                launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                launchIntent.putExtra(Constant.extraBundleKey, bundleExtra);
                context.startActivity(launchIntent);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

}
