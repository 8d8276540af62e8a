/*
 * Builds the app's consent and verification dialogs and the link text they show. The privacy flow
 * shows a notice with clickable links, and each link opens a bundled asset page through
 * openWebPage. Declining leads through two follow-up confirmations that either reopen the notice,
 * enter a reduced mode or exit the app. The age and guardian dialogs pass the tapped button to the
 * caller's callback, or dismiss themselves if there is none. The password dialog collects six
 * keypad digits, checks them with isValidCode once the sixth is entered, and reports the result
 * through the same callback type.
 */
package com.meldedex.baizaoyinzhumian.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.meldedex.baizaoyinzhumian.R;
import com.meldedex.baizaoyinzhumian.activity.MainActivity;
import com.meldedex.baizaoyinzhumian.core.webview.AgentWebActivity;
import com.meldedex.baizaoyinzhumian.fragment.other.ServiceProtocolFragment;
import com.xuexiang.xpage.base.XPageFragment;
import com.xuexiang.xpage.core.PageOption;
import com.xuexiang.xui.utils.ColorUtils;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.dialog.materialdialog.DialogAction;
import com.xuexiang.xui.widget.dialog.materialdialog.GravityEnum;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xutil.XUtil;
import com.xuexiang.xutil.app.ActivityUtils;

/**
 * @explain 工具类
 */
public final class Utils {

    /**
     * Throwing here also stops instantiation through reflection, so the class is only ever used
     * through its static methods.
     */
    private Utils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 设置超链接协议格式文本
     * userAgreement & privacyPolicy
     *
     * @param context
     */
    private static SpannableStringBuilder userAgreementAndPrivacyPolicy(Context context) {
        // Assembles the privacy notice: a greeting with the app name, an explanation paragraph,
        // then two "点此查看" lines whose link labels come from the three link builders. Each label
        // opens its own asset HTML page when tapped.
        SpannableStringBuilder content = new SpannableStringBuilder();
        content.append("    欢迎来到《").append(ResUtils.getString(R.string.app_name)).append("》").append("。\n");
        content.append("    为了更好地保护您的权益，我们将通过《隐私政策》和《用户协议》向您说明我们会如何收集、存储、保护您的信息，并说明您享有的权利。如果是未成年人还需阅读《儿童隐私政策》。");
        content.append("\n").append("\n");
        // The privacy policy link comes before the user agreement link, joined by " 及 ", and each
        // builder gets its own asset page URL.
        content.append("    点此查看：").append(privacyPolicyLink(context,"file:///android_asset/html/yszc_native.html")).append(" 及 ").append(userAgreementLink(context,"file:///android_asset/html/yhxy_native.html"));
        content.append("\n").append("\n");
        content.append("    点此查看：").append(childPrivacyLink(context,"file:///android_asset/html/etyszc_native.html"));
        return content;
    }

    /**
     * 隐私政策
     *
     * @return
     */
    private static SpannableString privacyPolicyLink(Context oContext, final String url) {
        // The span covers the whole label (0 to its length), so tapping any character of it opens
        // the page.
        String sPrivacy = ResUtils.getString(R.string.lab_yszc);
        SpannableString privacy = new SpannableString(sPrivacy);
        // The anonymous span holds the context and URL for as long as the text exists, so the tap
        // opens the page with the context that built the text.
        privacy.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                openWebPage(oContext, url);
            }
        }, 0, sPrivacy.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return privacy;
    }

    /**
     * 儿童隐私政策
     *
     * @return
     */
    private static SpannableString childPrivacyLink(Context oContext,final String url) {
        // Same pattern as privacyPolicyLink, but with the children's-privacy label. It is used
        // both by the privacy notice and by guardianConsentText, which pass the same asset URL.
        String sPrivacy = ResUtils.getString(R.string.lab_etyszc);
        SpannableString privacy = new SpannableString(sPrivacy);
        privacy.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                openWebPage(oContext, url);
            }
        }, 0, sPrivacy.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return privacy;
    }

    /**
     * 用户协议
     *
     * @return
     */
    private static SpannableString userAgreementLink(Context oContext,final String url) {
        // The label comes from string resources, while the target page is the URL passed in.
        String sUserAgreement = ResUtils.getString(R.string.lab_yhxy);
        SpannableString userAgreement = new SpannableString(sUserAgreement);
        userAgreement.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                openWebPage(oContext, url);
            }
        }, 0, sUserAgreement.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return userAgreement;
    }

    /**
     * 打开H5页面
     *
     * @param context
     * @param url
     */
    public static void openWebPage(Context context, String url) {
        // The same context both builds the Intent and starts AgentWebActivity.
        Intent intent = new Intent(context, AgentWebActivity.class);
        // The URL travels as an Intent extra under this literal key, so whatever reads it needs
        // exactly the same string.
        intent.putExtra("com.xuexiang.xuidemo.base.webview.key_url", url);
        context.startActivity(intent);
    }

    /**
     * 打开协议界面
     *
     * @param fragment
     * @param isPrivacy
     */
    public static void openProtocolPage(XPageFragment fragment, boolean isPrivacy, boolean isImmersive) {
        // isPrivacy only chooses which title resource is passed, and the immersive flag is
        // forwarded as is. The page opens from the given fragment through the XPage PageOption
        // builder.
        PageOption.to(ServiceProtocolFragment.class)
                .putString("key_protocol_title", ResUtils.getString(isPrivacy ? R.string.title_privacy_protocol : R.string.title_user_protocol))
                .putBoolean("key_is_immersive", isImmersive)
                .open(fragment);
    }

    /***
     * 判断颜色是否接近黑色
     *
     * @param color
     */
    public static boolean isDarkColor(@ColorInt int color) {
        // Delegates to the XUI ColorUtils darkness test with a fixed threshold, so every caller
        // judges darkness the same way.
        return ColorUtils.isColorDark(color, 0.382);
    }

    /**
     * 显示是否已满14岁确定框
     */
    public static void showMinorAgeDialog(Context oContext, final MaterialDialog.SingleButtonCallback callback) {
        // Non-cancelable, so only the two buttons close it. Either button first records the
        // answer, then hands the dialog and the pressed DialogAction to the callback, which must
        // then dismiss the dialog itself.
        new MaterialDialog.Builder(oContext)
                .title("青少年守护")
                .content(String.format("    %s重视未成年人的信息保护，请确认您的年龄，以便平台基于个人信息保护政策加密存储和保护未成年人信息。", ResUtils.getString(R.string.app_name)))
                .titleGravity(GravityEnum.CENTER)
                .contentGravity(GravityEnum.CENTER)
                .positiveText("已满14岁")
                .negativeText("未满14岁")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction
                            which) {
                        // The age answer is written under "is_over_14" before the callback runs,
                        // so the callback can already read it.
                        MMKVUtils.put("is_over_14", true);
                        if (callback != null) {
                            callback.onClick(dialog, which);
                        } else {
                            dialog.dismiss();
                        }
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        MMKVUtils.put("is_over_14", false);
                        if (callback != null) {
                            callback.onClick(dialog, which);
                        } else {
                            dialog.dismiss();
                        }
                    }
                })
                .cancelable(false)
                .show();
    }

    /**
     * 显示征求监护人意见确定框
     */
    public static void showGuardianConsentDialog(Context oContext, final MaterialDialog.SingleButtonCallback callback) {
        // Uses the same callback or dismiss pattern as showMinorAgeDialog, but its content is the
        // spannable from guardianConsentText, which includes a children's-privacy link.
        new MaterialDialog.Builder(oContext)
                .title("征求监护人意见")
                .content(guardianConsentText(oContext))
                .titleGravity(GravityEnum.CENTER)
                .contentGravity(GravityEnum.CENTER)
                .positiveText("监护人已同意")
                .negativeText("退出应用")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction
                            which) {
                        // Neither button stores anything here, so the callback must tell
                        // "consented" from "exit" by the DialogAction it receives.
                        if (callback != null) {
                            callback.onClick(dialog, which);
                        } else {
                            dialog.dismiss();
                        }
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        if (callback != null) {
                            callback.onClick(dialog, which);
                        } else {
                            dialog.dismiss();
                        }
                    }
                })
                .cancelable(false)
                .show();
    }

    /**
     * 显示密码验证确定框
     */
    public static Dialog showPasswordVerifyDialog(Context oContext, final MaterialDialog.SingleButtonCallback callback) {
        // Builds a custom-view dialog with six digit boxes, a ten-key pad, a clear button and a
        // cancel button. The caller receives POSITIVE only after a valid sixth digit and NEGATIVE
        // on cancel. The dialog is dismissed after the callback in both cases.
        LayoutInflater inflater = LayoutInflater.from(oContext);
        View view = inflater.inflate(R.layout.pv_dialog_parent_verify, null);
        // 初始化变量
        final StringBuilder inputCode = new StringBuilder();
        // inputCode, codeViews and dialogHolder are shared by every click listener below. Together
        // they are the whole state of one dialog instance.
        final TextView[] codeViews = new TextView[6];
        // A one-element array lets listeners made before build() reach the dialog that is assigned
        // into it later.
        final MaterialDialog[] dialogHolder = new MaterialDialog[1];
        // 绑定密码显示框
        codeViews[0] = view.findViewById(R.id.tvCode1);
        codeViews[1] = view.findViewById(R.id.tvCode2);
        codeViews[2] = view.findViewById(R.id.tvCode3);
        codeViews[3] = view.findViewById(R.id.tvCode4);
        codeViews[4] = view.findViewById(R.id.tvCode5);
        codeViews[5] = view.findViewById(R.id.tvCode6);
        // 清空
        view.findViewById(R.id.ivClear).setOnClickListener(v -> {
            // Clearing empties the buffer and redraws, so all six boxes become blank.
            inputCode.setLength(0);
            refreshCodeViews(codeViews, inputCode);
        });
        // 绑定键盘按钮
        Button[] numButtons = new Button[10];
        numButtons[0] = view.findViewById(R.id.btnNum0);
        numButtons[1] = view.findViewById(R.id.btnNum1);
        numButtons[2] = view.findViewById(R.id.btnNum2);
        numButtons[3] = view.findViewById(R.id.btnNum3);
        numButtons[4] = view.findViewById(R.id.btnNum4);
        numButtons[5] = view.findViewById(R.id.btnNum5);
        numButtons[6] = view.findViewById(R.id.btnNum6);
        numButtons[7] = view.findViewById(R.id.btnNum7);
        numButtons[8] = view.findViewById(R.id.btnNum8);
        numButtons[9] = view.findViewById(R.id.btnNum9);
        // 绑定键盘点击事件
        for (int i = 0; i < numButtons.length; i++) {
            final int digit = i;
            numButtons[i].setOnClickListener(v -> {
                // Digits are only appended while fewer than six are entered. The sixth digit
                // triggers validation right away, which either closes the dialog or resets the
                // buffer.
                if (inputCode.length() < 6) {
                    inputCode.append(digit);
                    refreshCodeViews(codeViews, inputCode);

                    // 自动验证
                    if (inputCode.length() == 6) {
                        // Example: keys 9,9,9,4,0,0 sum to 31 and pass. Keys 1,2,3,4,5,6 sum to
                        // 21, so the error hint shows and the entry starts over.
                        if (isValidCode(inputCode.toString())) {
                            // 验证通过后回调应用回调
                            if (callback != null && dialogHolder[0] != null)
                                callback.onClick(dialogHolder[0], DialogAction.POSITIVE);
                            // 关闭密码窗口
                            if (dialogHolder[0] != null) dialogHolder[0].dismiss();
                        } else {
                            // 验证失败
                            showCodeError(view, oContext);
                            // After a failure the buffer is emptied so the next press starts a
                            // fresh six-digit attempt, and the boxes are redrawn blank.
                            inputCode.setLength(0);
                            refreshCodeViews(codeViews, inputCode);
                        }
                    }
                }
            });
        }
        // 取消按钮逻辑
        final Button cancelButton = view.findViewById(R.id.btnCancel);
        // customView with false means the inflated view is not wrapped in a scroll view.
        // Non-cancelable means back or an outside tap cannot close it, only success or cancel.
        MaterialDialog.Builder builder = new MaterialDialog.Builder(oContext);
        builder.customView(view, false);
        builder.cancelable(false);
        final MaterialDialog dialog = builder.build();
        // Once this assignment runs, the null checks in the listeners pass. Any click before it
        // would skip the callback and the dismiss.
        dialogHolder[0] = dialog;
        // Cancel reports NEGATIVE to the callback and then dismisses, mirroring the success path.
        cancelButton.setOnClickListener(v -> {
            // 取消操作 → 回调应用的取消逻辑
            if (callback != null && dialogHolder[0] != null)
                callback.onClick(dialogHolder[0], DialogAction.NEGATIVE);
            if (dialogHolder[0] != null) dialogHolder[0].dismiss();
        });
        dialog.show();
        // The shown dialog is returned so the caller can also close it from outside.
        return dialog;
    }

    /**
     * 显示隐私政策弹窗
     *
     * @param oContext
     * @param callback
     * @return
     */
    public static Dialog showPrivacyDialog(Context oContext, final MaterialDialog.SingleButtonCallback callback, boolean useHandler) {
        // autoDismiss(false) keeps the notice open after a button press, so the positive path
        // dismisses only when no callback is given, and the negative path dismisses explicitly.
        final MaterialDialog.Builder builder = new MaterialDialog.Builder(oContext);
        builder.title(R.string.title_reminder)
                .autoDismiss(false)
                .cancelable(false)
                .positiveText(R.string.lab_agree)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Agreeing clears "isBaseMode" before the callback runs, undoing the
                        // reduced mode set by the decline path below.
                        MMKVUtils.put("isBaseMode", false);
                        if (callback != null) {
                            callback.onClick(dialog, which);
                        } else {
                            dialog.dismiss();
                        }
                    }
                })
                .negativeText(R.string.lab_disagree)
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // The notice closes first, then a second confirmation opens. "Look again"
                        // there rebuilds a fresh notice by calling this method again with the same
                        // arguments.
                        dialog.dismiss();
                        DialogLoader.getInstance().showConfirmDialog(oContext,
                                ResUtils.getString(R.string.title_reminder_second),
                                String.format(ResUtils.getString(R.string.content_privacy_explain_again), ResUtils.getString(R.string.app_name)),
                                ResUtils.getString(R.string.lab_look_again),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        // This is a recursive call, so each round of declining and
                                        // looking again creates a new dialog, and the callback
                                        // stays the one from the first call.
                                        showPrivacyDialog(oContext, callback, useHandler);
                                    }
                                },
                                ResUtils.getString(R.string.lab_still_disagree),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        DialogLoader.getInstance().showConfirmDialog(oContext,
                                                ResUtils.getString(R.string.content_not_disagree),
                                                ResUtils.getString(R.string.lab_not_disagree_go),
                                                new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        // Entering reduced mode sets "isBaseMode" and
                                                        // records non-agreement. MainActivity is started
                                                        // only when useHandler is true, otherwise the caller
                                                        // decides what comes next.
                                                        MMKVUtils.put("isBaseMode", true);
                                                        SettingUtils.setIsAgreePrivacy(false);
                                                        dialog.dismiss();
                                                        // 进入功能受限的首页
                                                        if(useHandler) ActivityUtils.startActivity(MainActivity.class);
                                                    }
                                                },
                                                ResUtils.getString(R.string.lab_not_disagree_exit),
                                                new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        // Exiting records non-agreement and then calls
                                                        // XUtil.exitApp after dismissing this dialog.
                                                        SettingUtils.setIsAgreePrivacy(false);
                                                        dialog.dismiss();
                                                        XUtil.exitApp();
                                                    }
                                                });
                                    }
                                });
                    }
                });
        MaterialDialog dialog = builder.build();
        // The content is set after build() so the spannable with ClickableSpans is used as the
        // dialog's text.
        dialog.setContent(Utils.userAgreementAndPrivacyPolicy(oContext));
        // Without LinkMovementMethod the TextView would not deliver taps to the ClickableSpans,
        // and the links would do nothing.
        dialog.getContentView().setMovementMethod(LinkMovementMethod.getInstance());
        dialog.show();
        return dialog;
    }

    /**
     * 征求监护人同意信息
     *
     * @return {@link SpannableStringBuilder}
     */
    private static SpannableStringBuilder guardianConsentText(Context oContext) {
        // 内容
        SpannableStringBuilder content = new SpannableStringBuilder();
        // Fixed text for under-14 users, followed by a single children's-privacy link to the same
        // asset page used in the privacy notice.
        content.append("    由于您未满14岁，请确保获取监护人同意后，再使用App内功能。");
        content.append("\n").append("    详情请查看： ");
        content.append(childPrivacyLink(oContext,"file:///android_asset/html/etyszc_native.html"));
        return content;
    }

    /**
     * 显示错误信息
     *
     * @param view
     */
    private static void showCodeError(View view, Context context) {
        TextView hint = view.findViewById(R.id.tvHint2);
        // The error shows in the hint for 2 seconds; then the text first read here (kept in the
        // tag, so a second error does not take the error text for it) and the gray colour are
        // restored.
        if (hint.getTag() == null) hint.setTag(hint.getText().toString());
        final String originalText = (String) hint.getTag(); // 保存原始文本
        hint.setText("验证码错误！");
        hint.setTextColor(context.getResources().getColor(R.color.xui_config_color_red));
        // 创建 Handler 并发送延迟消息
        Handler handler = new Handler(Looper.getMainLooper());
        // Posting to the main looper runs the restore on the UI thread 2000 ms later, whatever
        // thread showed the error.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 恢复原始文本
                hint.setText(originalText);
                hint.setTextColor(context.getResources().getColor(R.color.xui_config_color_gray_3));
            }
        }, 2000);// 2000毫秒 = 2秒
    }

    /**
     * 刷新密码显示
     *
     * @param codeViews
     * @param inputCode
     */
    private static void refreshCodeViews(TextView[] codeViews, StringBuilder inputCode) {
        // Every box is rewritten on each call. Example: with input "12", boxes 0 and 1 show "1"
        // and "2" and boxes 2 to 5 are set to "".
        for (int i = 0; i < codeViews.length; i++) {
            if (i < inputCode.length()) {
                codeViews[i].setText(String.valueOf(inputCode.charAt(i)));
            } else {
                codeViews[i].setText("");
            }
        }
    }

    /**
     * 验证是否合法：6位数字，且各位之和为31
     *
     * @param input
     * @return
     */
    private static boolean isValidCode(String input) {
        // Null or any length other than 6 fails before the digits are looked at.
        if (input == null) return false;
        if (input.length() != 6) return false;

        int sum = 0;
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            // A single non-digit character rejects the whole input right away, whatever the sum
            // would be.
            if (c < '0' || c > '9') return false;
            sum += Character.getNumericValue(c);
        }
        // Example: "875650" gives 8+7+5+6+5+0 = 31 and passes, while "875651" gives 32 and fails.
        return sum == 31;
    }
}
