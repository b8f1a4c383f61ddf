/*
 * Filters the project's labour details by the text typed into the name field and lists the matches
 * in a RecyclerView through LabourDetailAdapter. Each text change reloads the whole list from
 * DBHelper and builds a new adapter, and nothing is kept between keystrokes except the adapter
 * field. Back and any toolbar item return to LabourDetailActivity with the same project.
 */
package com.alvinor.civilengineerdiary.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvinor.civilengineerdiary.Adapters.LabourDetailAdapter;
import com.alvinor.civilengineerdiary.DAO.DBHelper;
import com.alvinor.civilengineerdiary.Models.LabourDetailBean;
import com.alvinor.civilengineerdiary.R;

import java.util.ArrayList;
import java.util.List;

public class LabourDetailSearchActivity extends AppCompatActivity {
    RecyclerView recycler_view ;
    /**
     * Set again on each text change; null once a query over a non-empty list matched nothing.
     */
    LabourDetailAdapter adapter;
    DBHelper db;
    EditText nameTextview;
    String project;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_labourdetail);
        // The catch covers setup only; the watcher runs later, on each change.
        try{
            initialise();
            nameTextview.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // charSequence is the field's full new text, used as the filter.
                    getList(charSequence.toString(),project);
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
        }catch (Exception e){
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Must run before the watcher is attached; it binds the list view and text field and reads the
     * project extra.
     */
    private void initialise() {
        project=getIntent().getStringExtra("project");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        recycler_view = findViewById(R.id.recycler_viewlds);
        db= new DBHelper(LabourDetailSearchActivity.this);
        nameTextview=findViewById(R.id.nameTextview);
    }
    /**
     * A record matches when its name contains the query ignoring case: ab matches both Crab and
     * ABC, and an empty query matches every record.
     */
    private void getList(String name,String project) {
        List<LabourDetailBean> list = db.getlabourDetailsList(project);
        List<LabourDetailBean>filteredList=new ArrayList<>();
        // When the project has no records at all, this block is skipped and the adapter field
        // keeps what it held, which is set again below.
        if (list.size() > 0) {
            for(LabourDetailBean labourDetailBean: list){
                if(labourDetailBean.getName().toLowerCase().contains(name.toLowerCase())){
                    filteredList.add(labourDetailBean);
                }
            }
            // The adapter is replaced when at least one record matches, and dropped when none
            // does, so no rows of an earlier query stay shown.
            if (filteredList.size() > 0) {
                recycler_view.setHasFixedSize(true);
                recycler_view.setLayoutManager(new LinearLayoutManager(this));

                // A new adapter over the filtered list each time; no earlier adapter is reused.
                adapter = new LabourDetailAdapter(this, filteredList);
                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                recycler_view.setLayoutManager(layoutManager);

            } else {
                adapter = null;
            }
        }
        // Passing null empties the list view.
        recycler_view.setAdapter(adapter);
    }
    @Override
    public void onBackPressed(){
        // Back opens a new list screen for the project instead of the default back handling.
        Intent intent=new Intent(LabourDetailSearchActivity.this,LabourDetailActivity.class);
        intent.putExtra("project",project);
        startActivity(intent);
    }
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        //Go back on arrow keypress
        onBackPressed();
        return true;
    }
}
