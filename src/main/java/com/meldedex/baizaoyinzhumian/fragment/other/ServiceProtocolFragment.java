/*
 * Shows a bundled agreement page in a WebView added to the shared text layout. The title comes
 * from the key_protocol_title argument, read in initInjector, which BaseFragment calls before it
 * builds the title bar. The same title decides which page loads.
 */
package com.meldedex.baizaoyinzhumian.fragment.other;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.meldedex.baizaoyinzhumian.R;
import com.meldedex.baizaoyinzhumian.core.BaseFragment;
import com.meldedex.baizaoyinzhumian.databinding.FragmentAccountUpdateBinding;
import com.xuexiang.xpage.annotation.Page;

/**
 * 协议页面：按传入的标题显示隐私政策或用户协议
 */
@Page(name = "协议")
public class ServiceProtocolFragment extends BaseFragment<FragmentAccountUpdateBinding> {

    private static final String KEY_PROTOCOL_TITLE = "key_protocol_title";

    private String mProtocolTitle;

    @NonNull
    @Override
    protected FragmentAccountUpdateBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentAccountUpdateBinding.inflate(inflater, container, false);
    }

    /**
     * 读取参数；在标题栏创建之前调用
     */
    @Override
    protected void initInjector() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            mProtocolTitle = arguments.getString(KEY_PROTOCOL_TITLE);
        }
    }

    @Override
    public String getPageTitle() {
        return mProtocolTitle;
    }

    @Override
    protected void initView() {
        // Hides the shared text view, so only the WebView is shown.
        findViewById(R.id.tv_content).setVisibility(View.GONE);
        WebView webView = new WebView(getContext());
        // A weight of 1 lets the WebView take the space left in the root layout.
        binding.getRoot().addView(webView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        // Any other title loads the user agreement, including the null title left when there are
        // no arguments.
        if (getString(R.string.title_privacy_protocol).equals(mProtocolTitle)) {
            webView.loadUrl("file:///android_asset/html/yszc_native.html");
        } else {
            webView.loadUrl("file:///android_asset/html/yhxy_native.html");
        }
    }
}
