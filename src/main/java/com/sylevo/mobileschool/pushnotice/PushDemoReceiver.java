/*
 * Receives push SDK broadcasts and switches on the int "action" in the extras. For a payload
 * message, it adds one to the shared unread count, updates the launcher badge and sends a receipt
 * through PushManager. It then logs the text into payloadLog and posts a system notification.
 * Tapping that notification broadcasts the item bundle to NotificationReceiver. The other actions
 * only read or log values. showNotification reads the preferences that onReceive assigns first, so
 * it must run after that assignment.
 */
package com.sylevo.mobileschool.pushnotice;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.common.communication.model.PayLoadDataResponse;
import com.sylevo.mobileschool.common.util.GsonUtil;
import com.sylevo.mobileschool.home.MainActivity;
import com.sylevo.mobileschool.util.Constant;
import com.igexin.sdk.PushManager;

import me.leolin.shortcutbadger.ShortcutBadger;

public class PushDemoReceiver extends BroadcastReceiver {
	/**
	 * Static and shared by all instances, it gains one line per payload for the life of the
	 * process and is never trimmed here.
	 */
	public static StringBuilder payloadLog = new StringBuilder();

	private NotificationCompat.Builder builder;
	private NotificationManager notificationManager;
	/**
	 * Reassigned on every onReceive from the "login_set" file and read by showNotification to look
	 * up the notification title.
	 */
	private SharedPreferences preferences;

	@Override
	public void onReceive(Context context, Intent intent) {

		preferences = context.getSharedPreferences("login_set",
				Context.MODE_PRIVATE);
		Bundle bundle = intent.getExtras();
		Log.d("GetuiSdkDemo", "onReceive() action=" + bundle.getInt("action"));
		switch (bundle.getInt("action")) {

			case 10001:
				// 获取透传数据
				Constant.unreadCount ++;
				if (Constant.unreadCount > 0) {
					ShortcutBadger.applyCount(context,Constant.unreadCount);
				} else {
					ShortcutBadger.removeCount(context);
				}
				byte[] payload = bundle.getByteArray("payload");

				String taskId = bundle.getString("taskid");
				String messageId = bundle.getString("messageid");

				// 第三方回执调用接口
				boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskId, messageId,
						90001);
				System.out.println("第三方回执接口调用"
						+ (result ? "成功" : "失败"));

				if (payload != null) {
				  // Decodes the payload bytes with the platform default charset.
				  String data = new String(payload);
				  Log.d("GetuiSdkDemo", "receiver payload : " + data);

				  payloadLog.append(data);
				  payloadLog.append("\n");

					showNotification(context, data);
				}
				break;

		case 10002:
			// 获取ClientID(CID)
			bundle.getString("clientid");
			break;

		case 10006:
			break;

		case 10009:
			// 设置标签的结果
			String sn = bundle.getString("sn");
			String code = bundle.getString("code");

				String msg;
				// The code string is parsed to an int only to choose a log message, and nothing
				// else depends on it.
				switch (Integer.valueOf(code)) {
					case 0:
						msg = "设置标签成功";
						break;

					case 20001:
						msg = "设置标签失败, tag数量过大, 最大不能超过200个";
						break;

					case 20002:
						msg = "设置标签失败, 频率过快, 两次间隔应大于1s";
						break;

					case 20003:
						msg = "设置标签失败, 标签重复";
						break;

					case 20004:
						msg = "设置标签失败, 服务未初始化成功";
						break;

					case 20005:
						msg = "设置标签失败, 未知异常";
						break;

					case 20006:
						msg = "设置标签失败, tag 为空";
						break;

					case 20008:
						msg = "还未登陆成功";
						break;

					case 20009:
						msg = "该应用已经在黑名单中,请联系售后支持!";
						break;

					case 20010:
						msg = "已存 tag 超过限制";
						break;

					default:
						msg = "设置标签失败, 未知异常";
						break;
				}

				Log.d("GetuiSdkDemo", "settag result sn = " + sn + ", code = "
						+ code);
				Log.d("GetuiSdkDemo", "settag result sn = " + msg);
				break;

			case 10007:
				// SDK 在线状态
				boolean online = bundle.getBoolean("onlineState");
				Log.d("GetuiSdkDemo", "online = " + online);
				break;

			default:
				break;
		}
	}

	/**
	 * 根据透传数据显示通知
	 *
	 * @param context
	 * @param content
	 */
	private void showNotification(Context context, String content) {
		System.out.println("第三方回执接口调用data: " + content);
		if (!TextUtils.isEmpty(content)) {
			// Unwraps a payload sent as a one-element JSON array by dropping its first and last
			// characters, so "[{...}]" becomes "{...}".
			if (content.startsWith("[")) {
				content = content.substring(1,content.length() - 1);
			}
			PayLoadDataResponse payLoadDataResponse = GsonUtil.getJsonObject(
					content, PayLoadDataResponse.class);
			if (payLoadDataResponse != null) {
				// Uses the title stored under the source app id and keeps the part before the
				// first "--". A stored "Repairs--x" gives "Repairs", and a missing key gives the
				// default text.
				String appTitle = preferences.getString(
						payLoadDataResponse.getSourceappid(), "您有一条新的消息")
						.split("--")[0];
				Intent intent = new Intent(context,
						NotificationReceiver.class);
				Bundle bundle = new Bundle();
				bundle.putString("itemId", payLoadDataResponse
						.getItemid());
				bundle.putString("itemType", payLoadDataResponse.getItemtype());
				bundle.putString("title", appTitle);
				bundle.putString("sourceId",
						payLoadDataResponse.getSourceappid());
				intent.putExtra(Constant.extraBundleKey, bundle);
				// Builds the notification id from the last three characters of msgid plus itemid.
				// For example, msgid "abc12345" and itemid "67" give "345" + "67" = "34567". A
				// msgid shorter than three characters is used whole.
				String notifyId = payLoadDataResponse.getMsgid().substring(
						Math.max(0, payLoadDataResponse.getMsgid().length() - 3),
						payLoadDataResponse.getMsgid().length())
						+ payLoadDataResponse.getItemid();
				int notifyCode;
				try {
					// Text that is not a number, or one beyond the int range (ten or more digits),
					// throws here, and the string's hashCode is used instead.
					notifyCode = Integer.parseInt(notifyId);
				} catch (NumberFormatException e) {
					notifyCode = notifyId.hashCode();
				}
				// Using the notification id as the request code gives each item its own
				// PendingIntent. FLAG_UPDATE_CURRENT then replaces extras only when the same id
				// repeats.
				PendingIntent contentIntent = PendingIntent.getBroadcast(
						context, notifyCode, intent,
						PendingIntent.FLAG_UPDATE_CURRENT);
				builder = new NotificationCompat.Builder(context);
				builder.setContentTitle(appTitle)
						.setContentText(payLoadDataResponse.getContent())
						.setTicker(payLoadDataResponse.getSourceappid()).setWhen(System.currentTimeMillis())
						.setContentIntent(contentIntent)
						.setAutoCancel(true)
						.setPriority(NotificationCompat.PRIORITY_DEFAULT)
						.setOngoing(false).setDefaults(NotificationCompat.DEFAULT_SOUND).setSmallIcon(R.mipmap.icon);
				Log.i("repeat","showNotification");

				notificationManager = (NotificationManager) context
						.getSystemService(Context.NOTIFICATION_SERVICE);

				// Posting with an id already in use replaces that notification instead of adding a
				// new one.
				notificationManager.notify(notifyCode,
						builder.build());

				// After posting, it refreshes the main screen's badge and broadcasts
				// "com.sylevo.pushnotice" with the current unread count for any registered
				// listeners.
				MainActivity.refreshBadge();
				Intent intent1 = new Intent();
				intent1.setAction("com.sylevo.pushnotice");
				intent1.putExtra("count", Constant.unreadCount);
				context.sendBroadcast(intent1);
			}
		}
	}

}
