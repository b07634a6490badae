package com.dormelia.android.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormelia.android.R;
import com.dormelia.android.basic.BasicActivity;

/**
 * Shows one web page. Extras: "id" is the page's address, either a full URL or a path on the
 * file host; "title" (optional) is the title bar text. Links open inside the page.
 */
public class WebViewActivity extends BasicActivity {

    @Override
    public int getContentView() {
        return R.layout.activity_web_view;
    }

    @Override
    public void init() {
        Bundle bundle = getIntent().getExtras();
        String url = bundle.getString("id") + "";
        if (!url.startsWith("http")) {
            url = "http://images.example/" + url;
        }
        ((TextView) findViewById(R.id.title_text)).setText(bundle.getString("title", ""));
        LinearLayout backLay = findViewById(R.id.left_back_lay);
        backLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        WebView webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }
}
