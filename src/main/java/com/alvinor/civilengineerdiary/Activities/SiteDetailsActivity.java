/*
 * Acts as a menu for one project. The project string received under "project" is forwarded under
 * the same key to one of four screens, chosen by which card is tapped. Leaving the screen, by back
 * or by any action-bar item, starts HomeActivity.
 */
package com.alvinor.civilengineerdiary.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.alvinor.civilengineerdiary.R;

public class SiteDetailsActivity extends AppCompatActivity {
    String project;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_site_details);
        try {

            // Kept in a field so each card's click handler reads it at tap time. If the extra is
            // absent, the target screens receive null under "project".
            project = getIntent().getStringExtra("project");
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            CardView lsView = findViewById(R.id.lsView);
            lsView.setOnClickListener((view) -> {
                Intent intent = new Intent(SiteDetailsActivity.this, LabourStrengthActivity.class);
                intent.putExtra("project", project);
                startActivity(intent);
            });
            CardView projectstatus = findViewById(R.id.projectStatusView);
            projectstatus.setOnClickListener((view) -> {
                Intent intent = new Intent(SiteDetailsActivity.this, ProjectStatusActivity.class);
                intent.putExtra("project", project);
                startActivity(intent);
            });
            CardView projectStock = findViewById(R.id.projectStockview);
            projectStock.setOnClickListener((view) -> {
                Intent intent = new Intent(SiteDetailsActivity.this, StockAtSiteActivity.class);
                intent.putExtra("project", project);
                startActivity(intent);
            });
            CardView labourinformation = findViewById(R.id.labourinformationView);
            labourinformation.setOnClickListener(view -> {
                Intent intent = new Intent(SiteDetailsActivity.this, LabourDetailActivity.class);
                intent.putExtra("project", project);
                startActivity(intent);
            });
        }catch (Exception e){Toast.makeText(SiteDetailsActivity.this,e.getMessage(),Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the up arrow enabled in onCreate, goes to the same back
        // handling, and the click is always reported as handled.
        onBackPressed();
        return true;
    }
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(SiteDetailsActivity.this,HomeActivity.class);
        startActivity(intent);
    }
}
