/*
 * Shows one web page reached through the ARouter path on the class. The caller must supply both
 * extras. The back button finishes the activity rather than stepping back through the page's
 * history.
 */
package com.garmedex.frame.app.webview;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garmedex.frame.app.R;

/** A web page: loads the URL of extra "webView" under the title of extra "title". */
@Route(path = "/frame/SimpleWebActivity")
public class SimpleWebActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frame_simple_web_activity);
        ((TextView) findViewById(R.id.frame_web_title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.frame_web_back).setOnClickListener(v -> finish());
        WebView webView = findViewById(R.id.frame_web_view);
        // A plain WebViewClient makes links load inside this WebView instead of being handed to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("webView"));
    }
}
