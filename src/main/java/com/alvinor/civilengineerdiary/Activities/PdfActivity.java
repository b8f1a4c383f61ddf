/*
 * Sets up a WebView with JavaScript, a WebChromeClient and pinch zoom without on-screen zoom
 * buttons, then loads the URL from the intent.
 */
package com.alvinor.civilengineerdiary.Activities;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.alvinor.civilengineerdiary.R;

/**
 * Shows the document URL passed under the "link" extra.
 */
public class PdfActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf);
        WebView browser = findViewById(R.id.webViewPdf);

        browser.getSettings().setJavaScriptEnabled(true);
        browser.getSettings().setBuiltInZoomControls(true);
        // Built-in zoom still works by gesture; only the zoom buttons are hidden.
        browser.getSettings().setDisplayZoomControls(false);
        browser.setWebChromeClient(new WebChromeClient());
        // getStringExtra returns null when no "link" extra was sent.
        browser.loadUrl(getIntent().getStringExtra("link"));
        browser.setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }
}
