/*
 * Lists the labour details of one project and links to screens that add, search and edit them. The
 * project name arrives as the "project" intent extra, and each button passes it on under the same
 * key. setRecyclerview builds an adapter from getLabourDetails, which queries the database helper
 * and substitutes a single blank row when the query returns nothing. Both the up button and back
 * start SiteDetailsActivity with the same project extra.
 */
package com.alvinor.civilengineerdiary.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvinor.civilengineerdiary.Adapters.LabourDetailAdapter;
import com.alvinor.civilengineerdiary.DAO.DBHelper;
import com.alvinor.civilengineerdiary.Models.LabourDetailBean;
import com.alvinor.civilengineerdiary.R;

import java.util.ArrayList;
import java.util.List;

public class LabourDetailActivity extends AppCompatActivity {
    RecyclerView recycler_view;
    DBHelper db;
    String project;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_labour_detail);
        try {
            db = new DBHelper(this);
            // May be null if the caller sent no extra; the value is passed unchanged to the
            // database query and to every started activity.
            project = getIntent().getStringExtra("project");
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            Button addBtn = findViewById(R.id.addLdBtn);
            Button searchLD = findViewById(R.id.searchLDBtn);
            Button editLD = findViewById(R.id.editLdBtn);
            // The search, edit and add buttons differ only in the activity they start; each
            // forwards the current project under the "project" key.
            searchLD.setOnClickListener(v -> {
                Intent intent = new Intent(LabourDetailActivity.this, LabourDetailSearchActivity.class);
                intent.putExtra("project", project);
                startActivity(intent);

            });
            editLD.setOnClickListener(v -> {
                Intent intent = new Intent(LabourDetailActivity.this, LabourDetailEditActivity.class);
                intent.putExtra("project", project);
                startActivity(intent);

            });
            addBtn.setOnClickListener(v -> {
                Intent i = new Intent(LabourDetailActivity.this, LabourDetailAddActivity.class);
                i.putExtra("project", project);
                startActivity(i);

            });

            recycler_view = findViewById(R.id.recycler_viewLd1);
            setRecyclerview();
        } catch (Exception e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * The second layout manager replaces the first, so only the last one set is in effect when the
     * adapter is attached.
     */
    private void setRecyclerview() {
        recycler_view.setHasFixedSize(true);
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        LabourDetailAdapter adapter = new LabourDetailAdapter(this, getLabourDetails(project));
        LinearLayoutManager layoutManager = new LinearLayoutManager(LabourDetailActivity.this);
        recycler_view.setLayoutManager(layoutManager);
        recycler_view.setAdapter(adapter);

    }

    /**
     * Returns one LabourDetailBean built from seven empty strings when the query finds nothing, so
     * the adapter always receives at least one item.
     */
    private List<LabourDetailBean> getLabourDetails(String project) {
        List<LabourDetailBean> list = new ArrayList<>();
        ArrayList<LabourDetailBean> labourDetailList = db.getlabourDetailsList(project);
        if (labourDetailList.size() == 0) {
            // placeholder row so the list is never empty
            list.add(new LabourDetailBean("", "", "", "", "", "", ""));
        } else {
            // Returns the result of a second call to the same query rather than the list checked
            // above.
            return db.getlabourDetailsList(project);
        }
        return list;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, not only the up arrow, is routed to onBackPressed.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed(){
        Intent intent = new Intent(LabourDetailActivity.this, SiteDetailsActivity.class);
        intent.putExtra("project", project);
        startActivity(intent);
    }
}
