package com.alvinor.civilengineerdiary.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.alvinor.civilengineerdiary.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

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
        browser.setWebViewClient(new WebViewClient());
        browser.loadUrl("https://www.enr.com/topics/189-construction");
        BottomNavigationView bottom = findViewById(R.id.bottom_navigation);
        bottom.setSelectedItemId(R.id.news);
        bottom.setOnNavigationItemSelectedListener(item -> {
            switch (item.getItemId()){
                case R.id.project:
                    startActivity(new Intent(getApplicationContext(), HomeActivity.class));
                    overridePendingTransition(0,0);
                    return true;
                case R.id.knowledge:
                    startActivity(new Intent(getApplicationContext(), KnowledgeActivity.class));
                    overridePendingTransition(0,0);
                    return true;
                case R.id.news:
                    return true;
                case R.id.notes:
                    startActivity(new Intent(getApplicationContext(), NotesMainActivity.class));
                    overridePendingTransition(0,0);
                    return true;
                case R.id.weather:
                    startActivity(new Intent(getApplicationContext(), WeatherActivity.class));
                    overridePendingTransition(0,0);
                    return true;
            }
            return false;
        });
    }
}
