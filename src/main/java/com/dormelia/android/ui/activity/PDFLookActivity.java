/*
 * Shows a contract document in an embedded WebView. init reads the path from the id extra, enables
 * JavaScript, keeps navigation inside the view, mirrors page progress on a bar, and loads the
 * server's PDF viewer page with the path as its file parameter.
 */
package com.dormelia.android.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.dormelia.android.R;
import com.dormelia.android.api.MethodUrl;
import com.dormelia.android.basic.BasicActivity;
import com.dormelia.android.utils.MbsConstans;
import com.jaeger.library.StatusBarUtil;

/**
 * 查看合同：extra "id" 是合同路径，经 viewer/pdf 显示
 */
public class PDFLookActivity extends BasicActivity {

    @BindView(R.id.back_img)
    ImageView mBackImg;
    @BindView(R.id.back_text)
    TextView mBackText;
    @BindView(R.id.left_back_lay)
    LinearLayout mLeftBackLay;
    @BindView(R.id.title_text)
    TextView mTitleText;
    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.pb_bar)
    ProgressBar mPbBar;
    @BindView(R.id.linearLayout1)
    LinearLayout mLinearLayout1;
    @BindView(R.id.load_imageview)
    ImageView mLoadImageView;
    @BindView(R.id.right_img)
    ImageView mRightImg;
    @BindView(R.id.right_lay)
    LinearLayout mRightLay;

    /**
     * If the extras exist without "id", getString returns null and that null is appended to the
     * address.
     */
    private String mId = "";

    @Override
    public int getContentView() {
        return R.layout.activity_pdf_look;
    }

    @Override
    public void init() {
        StatusBarUtil.setColorForSwipeBack(this, ContextCompat.getColor(this, MbsConstans.TOP_BAR_COLOR), MbsConstans.ALPHA);
        mTitleText.setText(R.string.orders_pdf_title);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mId = bundle.getString("id");
        }
        mWebView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient makes links and redirects load inside this WebView instead of
        // handing them to a browser.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mPbBar.setProgress(newProgress);
                // The bar shows while loading and hides once progress reaches 100; for example, 60
                // keeps it visible.
                mPbBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });
        // The file query value is appended as is, with no URL encoding.
        mWebView.loadUrl("http://api.example/appser/" + MethodUrl.pdfUrl + "?file=" + mId);
    }

    /**
     * Both back controls finish the screen.
     */
    @OnClick({R.id.back_img, R.id.left_back_lay, R.id.right_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
            case R.id.left_back_lay:
                finish();
                break;
        }
    }
}
