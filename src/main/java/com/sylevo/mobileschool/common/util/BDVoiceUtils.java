/*
 * Puts the recognition language and sample-rate extras onto the caller's intent, changing that
 * intent in place.
 */
package com.sylevo.mobileschool.common.util;

import android.app.Activity;
import android.content.Intent;

/**
 * 百度语音识别的调用参数
 */
public class BDVoiceUtils {

    /**
     * 普通话、16k 采样率
     */
    public static void bindParams(Activity activity, Intent intent) {
        intent.putExtra("language", "cmn-Hans-CN");
        intent.putExtra("sample", 16000);
    }
}
