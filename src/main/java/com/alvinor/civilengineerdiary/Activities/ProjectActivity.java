/*
 * Lists stored projects in a RecyclerView and lets the user add one through a dialog, backed by a
 * DBHelper created in onCreate. viewData reloads the list from the database and installs a new
 * adapter; it runs once at start and again after each successful insert. The add dialog shares
 * activity fields with its date pickers: flag chooses which date field receives a picked date, and
 * myCalendar keeps the last date picked. A bottom navigation bar starts the other main screens.
 */
package com.alvinor.civilengineerdiary.Activities;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvinor.civilengineerdiary.Adapters.ProjectAdapter;
import com.alvinor.civilengineerdiary.DAO.DBHelper;
import com.alvinor.civilengineerdiary.Models.ProjectBean;
import com.alvinor.civilengineerdiary.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class ProjectActivity extends AppCompatActivity {

    Toolbar toolbar;
    RecyclerView rv;
    FloatingActionButton fab;
    /**
     * Reassigned each time the add dialog opens, so it writes into the date fields of the most
     * recently opened dialog.
     */
    DatePickerDialog.OnDateSetListener date;
    /**
     * Shared across all pickers and dialogs, so each picker opens on the date last chosen, or on
     * today the first time.
     */
    final Calendar myCalendar = Calendar.getInstance();
    /**
     * Holds the add dialog that is currently open, so the save and cancel handlers can dismiss it.
     */
    AlertDialog dialog;
    DBHelper DB;
    /**
     * True while picking the start date and false for the end date; the matching date field's
     * click handler sets it just before its picker opens.
     */
    boolean flag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project);
        // This try covers setup only, so exceptions inside later click handlers are not caught
        // here.
        try{
            DB = new DBHelper(this);
            rv = findViewById(R.id.project_rv);
            toolbar = findViewById(R.id.toolbar);
            toolbar.setTitleTextColor(getResources().getColor(R.color.white));
            getSupportActionBar().setTitle("Projects");

            flag = false;
            // Needs DB and rv assigned first, because viewData uses both.
            viewData();

            fab = findViewById(R.id.fab_btn);
            fab.setOnClickListener(view -> {

                AlertDialog.Builder builder = new AlertDialog.Builder(ProjectActivity.this);
                View v = getLayoutInflater().inflate(R.layout.dialog_project,null);
                EditText projectName = v.findViewById(R.id.projectName);
                EditText projectLocation = v.findViewById(R.id.projectLocation);
                EditText startDate = v.findViewById(R.id.startDate);
                EditText endDate = v.findViewById(R.id.endDate);

                Button save_btn = v.findViewById(R.id.save_btn);
                Button cancel_btn = v.findViewById(R.id.cancel_btn);
                cancel_btn.setOnClickListener(view12 -> {
                    Toast.makeText(ProjectActivity.this, "Cancel clicked", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                });

                save_btn.setOnClickListener(view1 -> {
                    // If any field is empty, the dialog stays open and only a toast is shown, so
                    // the user can finish the form.
                    if(!projectName.getText().toString().equals("") && !projectLocation.getText().toString().equals("") && !startDate.getText().toString().equals("") && !endDate.getText().toString().equals("")){
                        // Duplicates are judged on name and location together; a project that
                        // matches both is not inserted.
                        if( DB.checkProjectLocExist(projectName.getText().toString(),projectLocation.getText().toString())){
                            Toast.makeText(ProjectActivity.this, "Already project exist", Toast.LENGTH_SHORT).show();
                        }
                        else{
                                boolean inserted = DB.insertProject(new ProjectBean(projectName.getText().toString(),projectLocation.getText().toString(),startDate.getText().toString(),endDate.getText().toString()));
                                if(inserted){
                                    Toast.makeText(ProjectActivity.this, "ProjectActivity added!", Toast.LENGTH_SHORT).show();
                                    // Reloads the list from the database so the new project
                                    // appears.
                                    viewData();
                                }
                                else {
                                    Toast.makeText(ProjectActivity.this, "ProjectActivity cannot be added !", Toast.LENGTH_SHORT).show();
                                }
                        }
                        // Reached after a duplicate or after an insert attempt, whether or not the
                        // insert succeeded.
                        dialog.dismiss();
                    }
                    else {
                        Toast.makeText(ProjectActivity.this, "Please fill all fiels", Toast.LENGTH_SHORT).show();
                    }
                });

                // The dialog field is assigned here, after the save and cancel handlers were
                // created; they read it only when clicked, by which time it refers to this dialog.
                builder.setView(v);
                dialog = builder.create();
                dialog.show();

                // One listener serves both pickers: it writes the chosen day into myCalendar and
                // formats it as two-digit day, two-digit month and four-digit year joined by
                // hyphens, using a fixed locale so the output does not depend on the device's
                // locale.
                date = (view2, year, monthOfYear, dayOfMonth) -> {
                    myCalendar.set(Calendar.YEAR, year);
                    myCalendar.set(Calendar.MONTH, monthOfYear);
                    myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                    String myFormat = "dd-MM-yyyy";
                    SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                    if(!flag)endDate.setText(sdf.format(myCalendar.getTime()));
                    else startDate.setText(sdf.format(myCalendar.getTime()));

                };

                // flag must be set before the picker is shown, because the shared listener reads
                // it only when a date is picked.
                startDate.setOnClickListener(start -> {
                    flag = true;
                    new DatePickerDialog(ProjectActivity.this, date, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                            myCalendar.get(Calendar.DAY_OF_MONTH)).show();
                });

                endDate.setOnClickListener(end -> {
                    flag = false;
                    new DatePickerDialog(ProjectActivity.this, date, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                            myCalendar.get(Calendar.DAY_OF_MONTH)).show();
                });

            });

            // The project item is selected before the listener is attached, so this selection does
            // not trigger navigation.
            BottomNavigationView bottom = findViewById(R.id.bottom_navigation);
            bottom.setSelectedItemId(R.id.project);
            bottom.setOnNavigationItemSelectedListener(item -> {
                switch (item.getItemId()){
                    case R.id.knowledge:
                        startActivity(new Intent(getApplicationContext(), KnowledgeActivity.class));
                        // Turns off the transition animation so switching screens appears instant.
                        overridePendingTransition(0,0);
                        return true;
                    case R.id.news:
                        startActivity(new Intent(getApplicationContext(), NewsActivity.class));
                        overridePendingTransition(0,0);
                        return true;
                    // Already on this screen, so nothing starts, and returning true keeps the item
                    // selected.
                    case R.id.project:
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
                // Item ids not listed above return false, which leaves the selection unchanged.
                return false;
            });
        }
        catch (Exception e){
            Toast.makeText(ProjectActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Called from onCreate and after each insert. Each call queries DB.getProjects, sets a new
     * LinearLayoutManager and replaces the adapter instead of updating the existing one.
     */
    public void viewData(){
        ArrayList<ProjectBean> list = DB.getProjects();
        Log.d("List is111 ",""+ list);
        rv.setLayoutManager(new LinearLayoutManager(ProjectActivity.this));
        rv.setAdapter(new ProjectAdapter(ProjectActivity.this, list));
    }
}
