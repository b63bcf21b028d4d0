/*
 * A DialogFragment that builds its sheet in code: one button per other title in order, then a
 * separated cancel button, in a bottom-anchored, full-width window. Builder writes directly into
 * one new ActionSheet's fields and then shows it. A tap on another button clears isCancel,
 * dismisses the sheet and reports the button's index. Every close reaches onDismiss, which tells
 * the listener whether the sheet was cancelled.
 */
package com.sylevo.mobileschool.common.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * Sheet of buttons sliding up from the bottom of the screen: the other buttons in the order given
 * (reported by index), then the cancel button.
 */
public class ActionSheet extends DialogFragment {

    private String cancelButtonTitle;
    private String[] otherButtonTitles = new String[0];
    /**
     * Applied with setCanceledOnTouchOutside when the dialog is built; it is false unless the
     * Builder sets it.
     */
    private boolean cancelableOnTouchOutside;
    private ActionSheetListener listener;
    /** True unless the sheet closes because one of the other buttons was tapped. */
    private boolean isCancel = true;

    public static Builder createBuilder(Context context, FragmentManager fragmentManager) {
        return new Builder(context, fragmentManager);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = getActivity();
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        // With no other titles, only the cancel button appears.
        for (int i = 0; i < otherButtonTitles.length; i++) {
            final int index = i;
            panel.addView(createButton(context, otherButtonTitles[i], new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cleared before dismiss so that the onDismiss callback sees a chosen button
                    // rather than a cancel.
                    isCancel = false;
                    dismiss();
                    // index is the button's position in otherButtonTitles, captured for each loop
                    // pass through the final copy.
                    if (listener != null) listener.onOtherButtonClick(ActionSheet.this, index);
                }
            }));
        }
        // Cancel is added last, with a 16px top margin on the params createButton attached, so it
        // sits apart from the other buttons.
        Button cancel = createButton(context, cancelButtonTitle, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves isCancel true, so the listener's onDismiss reports a cancel, as it also
                // does for back and outside touches.
                dismiss();
            }
        });
        ((LinearLayout.LayoutParams) cancel.getLayoutParams()).topMargin = 16;
        panel.addView(cancel);
        dialog.setContentView(panel);
        // Covers outside touches only; back still closes the dialog.
        dialog.setCanceledOnTouchOutside(cancelableOnTouchOutside);
        Window window = dialog.getWindow();
        if (window != null) {
            // The window sits at the bottom, full width and as tall as its buttons, with a
            // transparent background so only the buttons show.
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    private Button createButton(Context context, String title, View.OnClickListener onClick) {
        Button button = new Button(context);
        button.setText(title);
        button.setBackgroundColor(Color.WHITE);
        button.setTextColor(Color.parseColor("#0288ce"));
        button.setOnClickListener(onClick);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // A 1px bottom margin leaves a thin gap between stacked buttons.
        lp.bottomMargin = 1;
        button.setLayoutParams(lp);
        return button;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs for every way the sheet closes; isCancel is false only when a button from
        // otherButtonTitles was tapped.
        if (listener != null) listener.onDismiss(this, isCancel);
    }

    public static class Builder {
        private final FragmentManager fragmentManager;
        /**
         * The Builder configures this single instance, so all setters must run before show.
         */
        private final ActionSheet sheet = new ActionSheet();

        Builder(Context context, FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
        }

        public Builder setCancelButtonTitle(String title) {
            sheet.cancelButtonTitle = title;
            return this;
        }

        public Builder setOtherButtonTitles(String... titles) {
            // The array is stored as given.
            sheet.otherButtonTitles = titles;
            return this;
        }

        public Builder setCancelableOnTouchOutside(boolean cancelable) {
            sheet.cancelableOnTouchOutside = cancelable;
            return this;
        }

        public Builder setListener(ActionSheetListener listener) {
            sheet.listener = listener;
            return this;
        }

        public ActionSheet show() {
            // Every sheet shown through a Builder uses the same tag, "actionSheet".
            sheet.show(fragmentManager, "actionSheet");
            return sheet;
        }
    }

    /**
     * isCancel in onDismiss is false only for a close in which onOtherButtonClick was reported,
     * provided the listener was set.
     */
    public interface ActionSheetListener {
        void onDismiss(ActionSheet actionSheet, boolean isCancel);

        void onOtherButtonClick(ActionSheet actionSheet, int index);
    }
}
