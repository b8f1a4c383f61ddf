/*
 * Shows the privacy policy page in a WebView that fills this screen's layout.
 */
package com.alvinor.civilengineerdiary.Activities;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.alvinor.civilengineerdiary.R;

public class PrivacyPolicyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        WebView browser = findViewById(R.id.webViewpolicy);

        // JavaScript is enabled, and pinch zoom is allowed while the on-screen zoom buttons stay
        // hidden; the WebChromeClient handles browser-side events such as JavaScript dialogs.
        browser.getSettings().setJavaScriptEnabled(true);
        browser.getSettings().setBuiltInZoomControls(true);
        browser.getSettings().setDisplayZoomControls(false);
        browser.setWebChromeClient(new WebChromeClient());
        browser.loadUrl("https://github.com/sample-author/Civil-Engineer-Diary/blob/main/Policy.md");
        browser.setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }
}
