/*
 * Loads one fixed news page into a WebView with JavaScript enabled, then hooks up the bottom bar
 * with News marked.
 */
package com.alvinor.civilengineerdiary.Activities;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.alvinor.civilengineerdiary.R;

/**
 * Bottom-bar tab that shows a construction news page.
 */
public class NewsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        WebView browser = findViewById(R.id.webViewNews);
        browser.getSettings().setJavaScriptEnabled(true);
        // With a WebViewClient set, links followed in the page load inside this WebView instead of
        // being passed to another app.
        browser.setWebViewClient(new WebViewClient());
        browser.loadUrl("https://www.enr.com/topics/189-construction");
        BottomBarNavigation.attach(this, R.id.news);
    }
}
