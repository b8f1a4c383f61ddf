package com.alvinor.civilengineerdiary.Activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvinor.civilengineerdiary.Adapters.PdfAdapter;
import com.alvinor.civilengineerdiary.DAO.Constants;
import com.alvinor.civilengineerdiary.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Bottom-bar tab that lists the reference documents. A tap opens the document in PdfActivity.
 */
public class KnowledgeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_knowledge);
        RecyclerView rv = findViewById(R.id.recycler_viewPdf);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(new PdfAdapter(Constants.getAllPdf(), this));
        BottomNavigationView bottom = findViewById(R.id.bottom_navigation);
        bottom.setSelectedItemId(R.id.knowledge);
        bottom.setOnNavigationItemSelectedListener(item -> {
            switch (item.getItemId()){
                case R.id.project:
                    startActivity(new Intent(getApplicationContext(), HomeActivity.class));
                    overridePendingTransition(0,0);
                    return true;
                case R.id.knowledge:
                    return true;
                case R.id.news:
                    startActivity(new Intent(getApplicationContext(), NewsActivity.class));
                    overridePendingTransition(0,0);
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
