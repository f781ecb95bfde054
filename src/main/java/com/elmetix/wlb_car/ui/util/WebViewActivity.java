package com.elmetix.wlb_car.ui.util;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.elmetix.wlb_car.R;
import com.elmetix.wlb_car.ui.BaseRxDetailActivity;

/**
 * Shows the page at extra "url". The title is extra "title", or the page's own title when none is
 * passed. Extra "show" false hides the top bar. Back steps back through the page's history first,
 * then closes the screen.
 */
public class WebViewActivity extends BaseRxDetailActivity {
    TextView toolbarTitle;
    Toolbar toolbar;
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        toolbar = findViewById(R.id.toolbar);
        toolbarTitle = findViewById(R.id.toolbar_title);
        findViewById(R.id.toolbar_back).setOnClickListener(v -> onBackPressedSupport());
        String url = getIntent().getStringExtra("url");
        final String title = getIntent().getStringExtra("title");
        toolbarTitle.setText(title);
        if (!getIntent().getBooleanExtra("show", true)) {
            toolbar.setVisibility(View.GONE);
        }
        webView = new WebView(this);
        ((LinearLayout) findViewById(R.id.webbiew_linear)).addView(webView,
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Links the page opens load here, so back can return to the pages before them.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                if (TextUtils.isEmpty(title)) {
                    toolbarTitle.setText(pageTitle);
                }
            }
        });
        // A push without a url (MyReceiver's "webview" jump) leaves the page blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressedSupport() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        webView.destroy();
    }
}
