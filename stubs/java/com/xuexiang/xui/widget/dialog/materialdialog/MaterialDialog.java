// Stand-in for the com.xuexiang.xui library, written from this project's callers.
package com.xuexiang.xui.widget.dialog.materialdialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

/**
 * 简单的对话框: 标题, 内容或自定义视图, 以及右对齐的按钮行.
 */
public class MaterialDialog extends Dialog {

    private static final int TEXT_COLOR = 0xDE000000;

    /**
     * 按钮点击回调.
     */
    public interface SingleButtonCallback {
        void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which);
    }

    private TextView mContentView;

    protected MaterialDialog(Context context) {
        super(context);
    }

    public void setContent(CharSequence content) {
        if (mContentView != null) {
            mContentView.setText(content);
        }
    }

    public TextView getContentView() {
        return mContentView;
    }

    /**
     * 对话框构建器.
     */
    public static class Builder {

        private final Context mContext;
        private CharSequence mTitle;
        private CharSequence mContent;
        private GravityEnum mTitleGravity = GravityEnum.START;
        private GravityEnum mContentGravity = GravityEnum.START;
        private CharSequence mPositiveText;
        private CharSequence mNegativeText;
        private SingleButtonCallback mOnPositive;
        private SingleButtonCallback mOnNegative;
        private boolean mCancelable = true;
        private boolean mAutoDismiss = true;
        private View mCustomView;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder title(CharSequence title) {
            mTitle = title;
            return this;
        }

        public Builder title(@StringRes int titleRes) {
            return title(mContext.getText(titleRes));
        }

        public Builder content(CharSequence content) {
            mContent = content;
            return this;
        }

        public Builder titleGravity(GravityEnum gravity) {
            mTitleGravity = gravity;
            return this;
        }

        public Builder contentGravity(GravityEnum gravity) {
            mContentGravity = gravity;
            return this;
        }

        public Builder positiveText(CharSequence text) {
            mPositiveText = text;
            return this;
        }

        public Builder positiveText(@StringRes int textRes) {
            return positiveText(mContext.getText(textRes));
        }

        public Builder negativeText(CharSequence text) {
            mNegativeText = text;
            return this;
        }

        public Builder negativeText(@StringRes int textRes) {
            return negativeText(mContext.getText(textRes));
        }

        public Builder onPositive(SingleButtonCallback callback) {
            mOnPositive = callback;
            return this;
        }

        public Builder onNegative(SingleButtonCallback callback) {
            mOnNegative = callback;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            mCancelable = cancelable;
            return this;
        }

        public Builder autoDismiss(boolean autoDismiss) {
            mAutoDismiss = autoDismiss;
            return this;
        }

        public Builder customView(View view, boolean wrapInScrollView) {
            // wrapInScrollView is ignored and the view is never wrapped, unlike the library
            // dialog, which puts the custom view in a ScrollView when it is true.
            mCustomView = view;
            return this;
        }

        public MaterialDialog build() {
            MaterialDialog dialog = new MaterialDialog(mContext);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            float density = mContext.getResources().getDisplayMetrics().density;
            int padding = (int) (24 * density);

            LinearLayout root = new LinearLayout(mContext);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.WHITE);
            root.setPadding(padding, padding, padding, padding / 2);

            if (mTitle != null) {
                TextView titleView = new TextView(mContext);
                titleView.setText(mTitle);
                titleView.setTextColor(TEXT_COLOR);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                titleView.setTypeface(Typeface.DEFAULT_BOLD);
                titleView.setGravity(mTitleGravity.getGravityInt());
                titleView.setPadding(0, 0, 0, padding / 2);
                root.addView(titleView, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            LinearLayout.LayoutParams bodyParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (mCustomView != null) {
                root.addView(mCustomView, bodyParams);
            } else {
                TextView contentView = new TextView(mContext);
                contentView.setText(mContent);
                contentView.setTextColor(0x8A000000);
                contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                contentView.setGravity(mContentGravity.getGravityInt());
                contentView.setMovementMethod(LinkMovementMethod.getInstance());
                dialog.mContentView = contentView;
                ScrollView scrollView = new ScrollView(mContext);
                scrollView.addView(contentView);
                root.addView(scrollView, bodyParams);
            }

            LinearLayout buttons = new LinearLayout(mContext);
            buttons.setOrientation(LinearLayout.HORIZONTAL);
            buttons.setGravity(Gravity.END);
            buttons.setPadding(0, padding / 2, 0, 0);
            if (mNegativeText != null) {
                buttons.addView(button(dialog, mNegativeText, DialogAction.NEGATIVE, mOnNegative));
            }
            if (mPositiveText != null) {
                buttons.addView(button(dialog, mPositiveText, DialogAction.POSITIVE, mOnPositive));
            }
            root.addView(buttons, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            dialog.setContentView(root);
            dialog.setCancelable(mCancelable);
            return dialog;
        }

        public MaterialDialog show() {
            MaterialDialog dialog = build();
            dialog.show();
            return dialog;
        }

        private Button button(MaterialDialog dialog, CharSequence text, DialogAction action,
                              SingleButtonCallback callback) {
            Button button = new Button(mContext);
            button.setText(text);
            button.setTextColor(TEXT_COLOR);
            button.setBackgroundColor(Color.TRANSPARENT);
            button.setOnClickListener(v -> {
                if (callback != null) {
                    callback.onClick(dialog, action);
                }
                if (mAutoDismiss) {
                    dialog.dismiss();
                }
            });
            return button;
        }
    }
}
