/*
 * Reads the project from the intent and then waits for a date. A tap on the date field opens a
 * picker that starts on myCalendar. The picked day goes back into the field as dd-MM-yyyy text,
 * and that same text is used to query the database for the project's entries. Every query sets a
 * new adapter on the recycler, even when nothing is found. Back and every menu item reopen
 * LabourStrengthActivity with the same project.
 */
package com.alvinor.civilengineerdiary.Activities;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvinor.civilengineerdiary.Adapters.LabourStrengthAdapter;
import com.alvinor.civilengineerdiary.DAO.DBHelper;
import com.alvinor.civilengineerdiary.Models.LabourBean;
import com.alvinor.civilengineerdiary.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Shows the project's labour strength entries of one picked date.
 */
public class LabourStrengthSearchActivity extends AppCompatActivity {
    RecyclerView recycler_view;
    DBHelper db;
    EditText dateTextview;
    String project;
    /**
     * Keeps the last picked day, so the picker reopens on it; it starts at the current date.
     */
    final Calendar myCalendar = Calendar.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_labour_strength);
        try{
            initialise();
            // DatePicker months count from 0, as Calendar.MONTH does, so month is stored
            // unchanged.
            DatePickerDialog.OnDateSetListener date = (view, year, month, day) -> {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, month);
                myCalendar.set(Calendar.DAY_OF_MONTH, day);
                dateTextview.setText(new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(myCalendar.getTime()));
                getList(dateTextview.getText().toString());
            };
            // Nothing is listed until a date has been picked, since only this picker runs a query.
            dateTextview.setOnClickListener(view -> new DatePickerDialog(LabourStrengthSearchActivity.this, date,
                    myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH)).show());
        }catch (Exception e){
            // Any exception during set-up is shown as a toast, and the screen stays open.
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void initialise() {
        project=getIntent().getStringExtra("project");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        recycler_view = findViewById(R.id.recycler_viewsearch);
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        db= new DBHelper(LabourStrengthSearchActivity.this);
        dateTextview=findViewById(R.id.searchDate);
    }

    private void getList(String date) {
        List<LabourBean> list = db.getLabourStrengthList(project, date);
        // The toast only warns; the adapter is still set below, so an empty result clears the rows
        // of an earlier date.
        if (list.size() == 0) {
            Toast.makeText(this, "Labour strength is not present for "+date, Toast.LENGTH_SHORT).show();
        }
        recycler_view.setAdapter(new LabourStrengthAdapter(this, list));
    }

    @Override
    public void onBackPressed(){
        // Starts the labour screen again and passes the project on, rather than just closing this
        // screen.
        Intent intent=new Intent(LabourStrengthSearchActivity.this,LabourStrengthActivity.class);
        intent.putExtra("project",project);
        startActivity(intent);
    }
    /**
     * Every menu item, including the home arrow, takes the back route.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        onBackPressed();
        return true;
    }
}
