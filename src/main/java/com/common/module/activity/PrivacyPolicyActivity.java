package com.common.module.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.lorsaria.nfcreader.R;

/**
 * Shows the page given in the "url" extra in a WebView.
 */
public class PrivacyPolicyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        WebView wvPrivacyPolicy = findViewById(R.id.wvPrivacyPolicy);
        // Links stay inside this WebView instead of opening a browser.
        wvPrivacyPolicy.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            wvPrivacyPolicy.loadUrl(url);
        }
    }
}
