/*
 * Stand-in for Getui's push SDK entry point (com.igexin.sdk, not served): only the receipt call
 * that PushDemoReceiver makes after a pass-through message. Getui's servers cannot be reached
 * here, so receipts are kept in memory, one per task and message.
 */
package com.igexin.sdk;

import android.content.Context;
import android.text.TextUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class PushManager {
    private static PushManager instance;

    /** receipts sent, "taskId:messageId" -> action id */
    private final Map<String, Integer> feedbacks = new LinkedHashMap<>();

    public static synchronized PushManager getInstance() {
        if (instance == null) {
            instance = new PushManager();
        }
        return instance;
    }

    /**
     * Reports that the message messageId of task taskId reached the app with the given action
     * (90001-90999 are the app's own). Returns false for a missing id, an action out of that
     * range, or a receipt already sent for the same message.
     */
    public synchronized boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        if (context == null || TextUtils.isEmpty(taskId) || TextUtils.isEmpty(messageId)
                || actionId < 90001 || actionId > 90999) {
            return false;
        }
        String key = taskId + ":" + messageId;
        if (feedbacks.containsKey(key)) {
            return false;
        }
        feedbacks.put(key, actionId);
        return true;
    }
}
