/*
 * Handles taps on the notifications posted by PushDemoReceiver, whose PendingIntent carries the
 * item bundle under Constant.extraBundleKey. Each tap takes one off the shared unread count and
 * updates the launcher badge through ShortcutBadger. If the app process is alive, it opens a list
 * screen with the matching detail screen on top, chosen by sourceId. Otherwise it relaunches the
 * app through its launch intent and passes the bundle along.
 */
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
            // Constant.unreadCount is shared with PushDemoReceiver, which adds one per payload. A
            // tap takes one off, and at zero or below the badge is removed instead of showing a
            // count.
            Constant.unreadCount--;
            if (Constant.unreadCount > 0) {
                ShortcutBadger.applyCount(context,Constant.unreadCount);
            } else {
                ShortcutBadger.removeCount(context);
            }
            // Looks up the app's own package through PackageManager. This lookup is what declares
            // the NameNotFoundException caught at the end.
            String packageName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0)
                    .packageName;
            Log.i("NotificationReceiver", "packageNames = " + packageName);
            // 判断当前程序是否处于销毁状态
            if (Util.isAppAlive(packageName, context)) {
                Log.i("NotificationReceiver", "the app process is alive");
                String itemId = bundleExtra.getString("itemId");// 跳转过来的
                String itemType = bundleExtra.getString("itemType");
                String sourceId = bundleExtra.getString("sourceId");
                String title = bundleExtra.getString("title");
                Constant.titleBarColor = "";
                Intent listIntent = null;
                Intent detailIntent = null;
                // sourceId picks the route. The two repair ids open the repair list and repair
                // detail, the notice id opens the notice list, and the news id opens the news
                // list, both of those using NnDetailActivity. An empty or unknown sourceId leaves
                // both intents null, and the method returns without opening anything.
                if (!TextUtils.isEmpty(sourceId)) {
                    if (sourceId.equals(Constant.eleRepairAppId)
                            || sourceId.equals(Constant.repairAppId)) {// 公共事务，我的申请
                        listIntent = new Intent(context, RepairAndApplyActivity.class);
                        // For repairs, itemType and itemId are parsed to int. For notices and
                        // news, itemId is passed as a string.
                        listIntent.putExtra("typeId", Integer.parseInt(itemType));
                        listIntent.putExtra("title", title);

                        detailIntent = new Intent(context, RepairDetailActivity.class);
                        detailIntent.putExtra("title", title);
                        detailIntent.putExtra("type", Integer.parseInt(itemType));
                        detailIntent.putExtra("repairId", Integer.parseInt(itemId));
                    } else if (sourceId.equals(Constant.noticeAppId)) {// 公告
                        listIntent = new Intent(context, NoticeListActivity.class);
                        listIntent.putExtra("typeName", title);
                        listIntent.putExtra("typeId", Integer.parseInt(itemType));

                        detailIntent = new Intent(context, NnDetailActivity.class);
                        detailIntent.putExtra("newsId", itemId);// 传递一个id
                        detailIntent.putExtra("newsName", title);
                        detailIntent.putExtra("appTitleColor", Constant.titleBarColor);
                    } else if (sourceId.equals(Constant.newsAppId)) {// 新闻
                        listIntent = new Intent(context, NewsListActivity.class);
                        listIntent.putExtra("typeName", title);
                        listIntent.putExtra("typeId", Integer.parseInt(itemType));

                        detailIntent = new Intent(context, NnDetailActivity.class);
                        detailIntent.putExtra("newsId", itemId);// 传递一个id
                        detailIntent.putExtra("newsName", title);
                        detailIntent.putExtra("appTitleColor", Constant.titleBarColor);
                    }
                }
                // Cleared again after routing, as it was before, so the detail intents always
                // carry an empty title color and no value leaks to later screens.
                Constant.titleBarColor = "";
                if (listIntent == null || detailIntent == null) {
                    return;
                }
                // The receiver's context is not an activity, so the first intent needs NEW_TASK.
                // startActivities treats the array as a back stack, so the detail opens on top and
                // Back returns to the list.
                listIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Intent[] intents = new Intent[2];
                intents[0] = listIntent;
                intents[1] = detailIntent;
                context.startActivities(intents);
            } else {
                Log.i("NotificationReceiver", "the app process is dead");
                // 重新启动APP
                Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(
                        packageName);
                launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                // The launch activity gets the same bundle under the same key.
                launchIntent.putExtra(Constant.extraBundleKey, bundleExtra);
                context.startActivity(launchIntent);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

}
