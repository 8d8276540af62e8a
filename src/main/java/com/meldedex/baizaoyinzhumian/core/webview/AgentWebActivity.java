/*
 * Shows a web page in a WebView. The URL arrives as an intent extra under KEY_URL, page titles are
 * copied into the toolbar, and the back button walks the WebView history before it closes the
 * activity.
 */
package com.meldedex.baizaoyinzhumian.core.webview;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.meldedex.baizaoyinzhumian.R;
import com.meldedex.baizaoyinzhumian.databinding.FragmentAgentwebBinding;

/**
 * 网页浏览页面：在WebView中打开传入的网址，标题栏显示网页标题
 */
public class AgentWebActivity extends AppCompatActivity {

    /**
     * 网址参数的key，须与Utils.openWebPage一致
     */
    private static final String KEY_URL = "com.xuexiang.xuidemo.base.webview.key_url";

    private FragmentAgentwebBinding binding;

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FragmentAgentwebBinding.inflate(getLayoutInflater(), null, false);
        setContentView(binding.getRoot());

        // Looked up after setContentView, because findViewById searches the content view.
        webView = findViewById(R.id.web_view);
        // 链接在当前WebView中打开
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                binding.includeToolbarWeb.toolbarTitle.setText(title);
            }
        });

        // 返回：网页能后退则后退，否则关闭页面
        binding.includeToolbarWeb.ivBack.setOnClickListener(v -> {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        });
        binding.includeToolbarWeb.ivFinish.setOnClickListener(v -> finish());

        // Loaded last, after both clients are set, so the first page's links and title already go
        // through them. A missing extra passes null to loadUrl.
        webView.loadUrl(getIntent().getStringExtra(KEY_URL));
    }
}
