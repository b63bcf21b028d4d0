/*
 * Sets a message and the app's cancel and sure buttons on a dialog the caller created, then shows
 * it. Cancel only dismisses; sure hands the tap to the caller's View listener.
 */
package com.sylevo.mobileschool.common.util;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.sylevo.mobileschool.R;

/**
 * 提示对话框
 */
public class AlertDialogUtil {

    /**
     * 显示带“取消”“确定”两个按钮的提示框，点“确定”时调用 sureListener
     *
     * @param type 对话框类型，目前只有 1（确认操作）
     */
    public static void showForTwoButton(final AlertDialog dialog, String message, int type,
                                        final View.OnClickListener sureListener) {
        dialog.setMessage(message);
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, dialog.getContext().getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        dialog.dismiss();
                    }
                });
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, dialog.getContext().getString(R.string.sure),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // getButton(which) supplies the positive Button as the View that
                        // View.OnClickListener expects. sureListener must be non-null or this tap
                        // throws.
                        sureListener.onClick(dialog.getButton(which));
                    }
                });
        dialog.show();
    }
}
