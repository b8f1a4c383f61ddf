/*
 * Main labour strength screen for one project: it shows today's counts and a five-day history from
 * DBHelper in two RecyclerViews and links to the search, edit and add screens. initialise must run
 * before the listeners and setRecyclerview, because it binds the buttons and views and reads the
 * "project" extra that every navigation intent passes on. Both lists load once in onCreate; the
 * add screen returns by starting a new instance, which loads them again. Back and toolbar items
 * open SiteDetailsActivity.
 */
package com.alvinor.civilengineerdiary.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvinor.civilengineerdiary.Adapters.LabourStrengthAdapter;
import com.alvinor.civilengineerdiary.DAO.DBHelper;
import com.alvinor.civilengineerdiary.Models.LabourBean;
import com.alvinor.civilengineerdiary.R;

import java.util.ArrayList;
import java.util.List;

public class LabourStrengthActivity extends AppCompatActivity{
   Button searchButton,editButton,addBtn;
   RecyclerView recycler_view,recyclerViewFor5days;
   DBHelper db;
   LabourStrengthAdapter adapter;
   String project;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_labour_strength);
        // The catch covers setup and the first load of both lists; the click bodies run later,
        // outside it.
        try{
            initialise();
            // Each of the three buttons forwards the project, so the next screen queries the same
            // project.
            searchButton.setOnClickListener(view -> {
                Intent intent =new Intent(LabourStrengthActivity.this,LabourStrengthSearchActivity.class);
                intent.putExtra("project",project);
                startActivity(intent);
            });
            editButton.setOnClickListener(view -> {
                Intent intent =new Intent(LabourStrengthActivity.this,LabourStrengthEditActivity.class);
                intent.putExtra("project",project);
                startActivity(intent);
            });
            addBtn.setOnClickListener(view -> {
                Intent intent =new Intent(LabourStrengthActivity.this,LabourStrengthAddActivity.class);
                intent.putExtra("project",project);
                startActivity(intent);
            });
            setRecyclerview();
        }catch(Exception e){
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void initialise() {
        db= new DBHelper(LabourStrengthActivity.this);
        project = getIntent().getStringExtra("project");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        addBtn=findViewById(R.id.addButton);
        searchButton=findViewById(R.id.searchButton);
        editButton=findViewById(R.id.editButton);
        recycler_view = findViewById(R.id.recycler_viewlds);
        recyclerViewFor5days = findViewById(R.id.recycler_viewfor5days);
    }

    /**
     * Fills two independent lists, today's entries and the five-day history, each with its own
     * adapter and layout manager.
     */
    private void setRecyclerview() {
        recycler_view.setHasFixedSize(true);
        recycler_view.setLayoutManager(new LinearLayoutManager(LabourStrengthActivity.this));
        // getList never returns null, so the adapter always receives a list, possibly empty.
        adapter = new LabourStrengthAdapter(LabourStrengthActivity.this,getList(project));
        LinearLayoutManager layoutManager = new LinearLayoutManager(LabourStrengthActivity.this);
        recycler_view.setLayoutManager(layoutManager);
        recycler_view.setAdapter(adapter);

        recyclerViewFor5days.setHasFixedSize(true);
        recyclerViewFor5days.setLayoutManager(new LinearLayoutManager(LabourStrengthActivity.this));
        // Kept local; only the adapter for today is stored in a field.
        LabourStrengthAdapter recyclerAdapterFor5days = new LabourStrengthAdapter(LabourStrengthActivity.this,get5daysLabourList());
        LinearLayoutManager layoutManagerFor5days = new LinearLayoutManager(LabourStrengthActivity.this);
        recyclerViewFor5days.setLayoutManager(layoutManagerFor5days);
        recyclerViewFor5days.setAdapter(recyclerAdapterFor5days);
    }

    /**
     * The result is never null, because an empty query result gives a fresh empty list.
     */
    private List<LabourBean> getList(String project) {
        List<LabourBean> list = new ArrayList<>();
        // The query runs twice when entries exist: once to test the size and once to fetch the
        // list that is returned.
        if(db.gettodaysLabourStrength(project).size()>0){
            list=db.gettodaysLabourStrength(project);
        }
        return list;
    }

    /**
     * Returns a fresh empty list when the query finds nothing, otherwise the list DBHelper
     * returns; counting the size check and the log line, the query runs up to three times per
     * call.
     */
    private List<LabourBean> get5daysLabourList(){
        List<LabourBean> labourBeans5Days = new ArrayList<>();
        if(db.get5daysLabourStrength(project).size() == 0){
            return labourBeans5Days;
        }
        // Logged only when the history is non-empty.
        Log.d("get5daysLabourList: ",db.get5daysLabourStrength(project).toString());
        return db.get5daysLabourStrength(project);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        //Go back on arrow keypress
        onBackPressed();
        return true;
    }
    @Override
    public void onBackPressed(){
        // Back starts the site details screen for the project instead of the default back
        // handling.
        Intent intent=new Intent(LabourStrengthActivity.this, SiteDetailsActivity.class);
        intent.putExtra("project",project);
        startActivity(intent);
    }
}
