/*
 * A background service whose only work, on creation, is to schedule a one-shot alarm that
 * broadcasts an intent to PushDemoReceiver; it cannot be bound, since onBind returns null.
 */
package com.sylevo.mobileschool.pushnotice;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;
import android.util.Log;

public class PushService extends Service {
	public PushService() {
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// 创建一个闹钟
		Log.i("PushService", "PushService onCreate");
		AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
		Intent i = new Intent(this, PushDemoReceiver.class);
		// Request code 0 with FLAG_UPDATE_CURRENT makes each creation reuse and update one pending
		// broadcast rather than add another.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, i,
				PendingIntent.FLAG_UPDATE_CURRENT);
		long triggerTime = SystemClock.currentThreadTimeMillis();
		alarmManager.set(AlarmManager.ELAPSED_REALTIME, triggerTime,
		pendingIntent);
	}
}
