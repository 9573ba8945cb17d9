/*
 * Shows a web page in the app: the VIP and recharge pay pages (url + uid), the agreement and
 * privacy pages and About us. Extras: "url", "title" and "pay". The page's own http(s) links load
 * in the WebView; on a pay page an alipay:// or weixin:// link is handed to the app that handles
 * it, or a toast says that none is installed.
 */
package com.norronia.yueyue.electric.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norronia.yueyue.electric.R;
import com.norronia.yueyue.electric.activity.baseActivity.BaseSwipeNoFragmentActivity;
import com.norronia.yueyue.electric.util.statusbar.StatusBarHelper;
import com.norronia.yueyue.electric.widget.ToastUtil;

/**
 * 网页页面
 */
public class WebActivity2 extends BaseSwipeNoFragmentActivity {
    ImageView iv_back_local;
    TextView tv_title_view_name;
    ProgressBar pb_web_view;
    WebView webView;
    /**
     * From the "pay" extra: only pay pages may open the Alipay or WeChat app.
     */
    boolean pay;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.setup(this);
        setContentView(R.layout.activity_web);
        iv_back_local = findViewById(R.id.iv_back_local);
        tv_title_view_name = findViewById(R.id.tv_title_view_name);
        pb_web_view = findViewById(R.id.pb_web_view);
        webView = findViewById(R.id.fullWebView);
        pay = getIntent().getBooleanExtra("pay", false);
        tv_title_view_name.setText(getIntent().getStringExtra("title"));
        iv_back_local.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initWebView();
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    private void initWebView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    return false;
                }
                // alipay:// and alipays:// (支付宝), weixin:// (微信)
                if (pay && (url.startsWith("alipay") || url.startsWith("weixin://"))) {
                    openPayApp(url);
                }
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                pb_web_view.setProgress(newProgress);
                pb_web_view.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }
        });
    }

    private void openPayApp(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        } else if (url.startsWith("weixin://")) {
            ToastUtil.instance.showMessageInContext(this, "请先安装微信");
        } else {
            ToastUtil.instance.showMessageInContext(this, "请先安装支付宝");
        }
    }

    @Override
    public void onBackPressed() {
        // 网页内可返回时先返回上一页
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
