/*
 * Hosts the project list screen, with a side drawer and a bottom bar that launch the other
 * activities. onCreate opens the database helper, wires the drawer toggle and its menu, the
 * floating button's add-project dialog and the bottom navigation. It ends by filling the
 * RecyclerView through viewData. The add dialog validates its four fields and rejects a start date
 * after the end date. It checks for an existing name and location pair, inserts a ProjectBean and
 * calls viewData again so the new row appears. The date pickers share one Calendar, one listener
 * and a boolean field, which decides whether a picked date goes to the start or the end field.
 */
package com.alvinor.civilengineerdiary.Activities;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvinor.civilengineerdiary.Adapters.ProjectAdapter;
import com.alvinor.civilengineerdiary.DAO.DBHelper;
import com.alvinor.civilengineerdiary.Models.ProjectBean;
import com.alvinor.civilengineerdiary.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class HomeActivity extends AppCompatActivity {
    RecyclerView rv;
    FloatingActionButton fab;
    DBHelper DB;
    DrawerLayout dl;
    ActionBarDrawerToggle abdt;
    /**
     * Holds the dialog most recently opened from the floating button, so the cancel and save
     * handlers dismiss whichever dialog is current.
     */
    AlertDialog dialog;
    /**
     * Shared by every date picker, so each picker opens on the last date chosen in either field,
     * including from an earlier dialog.
     */
    final Calendar myCalendar = Calendar.getInstance();
    /**
     * Set true by a tap on the start date field and false by a tap on the end date field; the
     * shared date listener reads it to choose its target field.
     */
    boolean flag;
    /**
     * Reassigned on every floating button tap, so it always writes into the date fields of the
     * dialog just created.
     */
    DatePickerDialog.OnDateSetListener date;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        try {
            DB = new DBHelper(HomeActivity.this);
            dl=findViewById(R.id.dl);
            // The drawer is closed if it is open at the end edge; the toggle below is then wired
            // to the same drawer.
            if (dl !=null)
                if (dl.isDrawerOpen(GravityCompat.END))
                    dl.closeDrawer(GravityCompat.END);
            // The toggle links the drawer to the action bar's home icon; syncState sets the icon
            // to match the drawer's current state, and onOptionsItemSelected forwards taps to it.
            abdt=new ActionBarDrawerToggle(this, dl, R.string.Open,R.string.Close);
            dl.addDrawerListener(abdt);
            abdt.syncState();
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            abdt.setDrawerIndicatorEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            NavigationView navigationView=findViewById(R.id.nav_view);
            // Each id check is a separate if, but the ids are distinct, so at most one activity
            // starts per tap; the listener returns true for every item, including ones with no
            // branch.
            navigationView.setNavigationItemSelectedListener(menuItem -> {
                int id=menuItem.getItemId();
                if (id== R.id.concretecalculator){
                    Intent i=new Intent(HomeActivity.this,ConcreteCalculatorActivity.class);
                    startActivity(i);
                }
                if (id== R.id.steelcalculator){
                    Intent i=new Intent(HomeActivity.this,BbsActivity.class);
                    startActivity(i);
                }
                if (id== R.id.brickworkcalculator){
                    Intent i=new Intent(HomeActivity.this, BrickWorkActivity.class);
                    startActivity(i);
                }
                if (id== R.id.paintcalculator){
                    Intent i=new Intent(HomeActivity.this, PaintActivity.class);
                    startActivity(i);
                }
                if (id== R.id.plasteringcalculator){
                    Intent i=new Intent(HomeActivity.this, PlasteringActivity.class);
                    startActivity(i);
                }

                if (id== R.id.settings){
                    Intent i=new Intent(HomeActivity.this, SettingActivity.class);
                    startActivity(i);
                }

                return true;
            });
            rv = findViewById(R.id.project_rv);
            fab = findViewById(R.id.fab_btn);
            fab.setOnClickListener(v -> {
                AlertDialog.Builder builder = new AlertDialog.Builder(HomeActivity.this);
                View viewInflated = getLayoutInflater().inflate(R.layout.dialog_project, null);

                EditText projectName = viewInflated.findViewById(R.id.projectName);
                EditText projectLocation = viewInflated.findViewById(R.id.projectLocation);
                EditText startDate = viewInflated.findViewById(R.id.startDate);
                EditText endDate = viewInflated.findViewById(R.id.endDate);
                Button save = viewInflated.findViewById(R.id.save_btn);
                Button cancel = viewInflated.findViewById(R.id.cancel_btn);

                // Cancel dismisses through the field, which at this point refers to the dialog
                // built in this same tap.
                cancel.setOnClickListener(view -> dialog.dismiss());
                save.setOnClickListener(view -> {
                    try {
                    SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);

                        // Checks run in order: any empty field stops with a toast first, so the
                        // date comparison below only ever parses non-empty text.
                        if (projectName.getText().toString().equals("") || projectLocation.getText().toString().equals("") || startDate.getText().toString().equals("")
                                || endDate.getText().toString().equals("")) {
                            Toast.makeText(HomeActivity.this,"Please fill all fields",Toast.LENGTH_SHORT).show();
                        } else if (sdf.parse(startDate.getText().toString()).compareTo(sdf.parse(endDate.getText().toString())) > 0){
                            Toast.makeText(HomeActivity.this,"Start date cannot be greater than end date",Toast.LENGTH_SHORT).show();
                        }else {
                            // A project counts as existing when the helper reports a match for
                            // this name and location pair.
                            boolean exist = DB.checkProjectLocExist(projectName.getText().toString(), projectLocation.getText().toString());

                            if (exist){
                                Toast.makeText(HomeActivity.this,"Already project exist",Toast.LENGTH_SHORT).show();
                            }
                            else {
                                boolean insert = DB.insertProject(new ProjectBean(projectName.getText().toString(), projectLocation.getText().toString(),
                                        startDate.getText().toString(), endDate.getText().toString()));
                                if (insert) {
                                    Toast.makeText(HomeActivity.this, "Project added!", Toast.LENGTH_SHORT).show();
                                    // The list is rebuilt only after a successful insert, so a
                                    // failed insert leaves the shown list unchanged.
                                    viewData();
                                } else
                                    Toast.makeText(HomeActivity.this,"Project cannot be added !",Toast.LENGTH_SHORT).show();
                            }
                            // The dialog closes after a duplicate or an insert attempt, whether or
                            // not the insert succeeded, but stays open on the validation failures
                            // above so the user can correct the fields.
                            dialog.dismiss();
                        }
                    } catch (Exception ex) {
                        Toast.makeText(HomeActivity.this,ex.getMessage(),Toast.LENGTH_SHORT).show();
                    }
                });
                builder.setView(viewInflated);
                dialog = builder.create();
                dialog.show();

                date = (view, year, monthOfYear, dayOfMonth) -> {
                    myCalendar.set(Calendar.YEAR, year);
                    myCalendar.set(Calendar.MONTH, monthOfYear);
                    myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    String myFormat="dd-MM-yyyy";
                    SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                    // The same listener serves both pickers, and flag decides the target, so the
                    // most recently tapped date field receives the picked date.
                    if (flag)
                        startDate.setText(sdf.format(myCalendar.getTime()));
                    else
                        endDate.setText(sdf.format(myCalendar.getTime()));
                };


                // The picker opens on the date currently held in the shared Calendar, not on the
                // date already typed into the field.
                startDate.setOnClickListener(v1 -> {
                    flag = true;
                    new DatePickerDialog(HomeActivity.this, date, myCalendar
                            .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                            myCalendar.get(Calendar.DAY_OF_MONTH)).show();
                });

                endDate.setOnClickListener(v12 -> {
                    flag = false;
                    new DatePickerDialog(HomeActivity.this, date, myCalendar
                            .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                            myCalendar.get(Calendar.DAY_OF_MONTH)).show();
                });
            });

            BottomNavigationView bottomNavigationView = findViewById(R.id.bottom_navigation);
            // The project item is selected before the listener is attached, so this call does not
            // trigger any navigation.
            bottomNavigationView.setSelectedItemId(R.id.project);

//performing action on item click
            bottomNavigationView.setOnNavigationItemSelectedListener(item -> {
                // Every other item starts its activity with the transition animation switched off;
                // the project item returns true without starting anything, since this screen
                // already shows projects.
                switch (item.getItemId()) {
                    case R.id.knowledge:
                        startActivity(new Intent(getApplicationContext(), KnowledgeActivity.class));
                        overridePendingTransition(0, 0);
                        return true;

                    case R.id.news:
                        startActivity(new Intent(getApplicationContext(), NewsActivity.class));
                        overridePendingTransition(0, 0);
                        return true;
                    case R.id.notes:
                        startActivity(new Intent(getApplicationContext(), NotesMainActivity.class));
                        overridePendingTransition(0, 0);
                        return true;
                    case R.id.project:
                        return true;
                    case R.id.weather:
                        startActivity(new Intent(getApplicationContext(), WeatherActivity.class));
                        overridePendingTransition(0, 0);
                        return true;
                }
                return false;
            });

            // Fills the list once at startup; the save handler calls viewData again after each
            // successful insert.
            viewData();
        } catch (Exception e) {
            Toast.makeText(HomeActivity.this,e.getMessage(),Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The drawer toggle consumes taps on the home icon to open or close the drawer; other
        // items fall through to the default handling.
        if(abdt.onOptionsItemSelected(item)){
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Reads every project from the helper and replaces the RecyclerView's layout manager and
     * adapter with new ones, so each call redraws the whole list from the database.
     */
    public void viewData(){
        ArrayList<ProjectBean> list = DB.getProjects();
        Log.d("List is111 ", String.valueOf(list));
        rv.setLayoutManager(new LinearLayoutManager(HomeActivity.this));
        ProjectAdapter adapter= new ProjectAdapter(HomeActivity.this,list);
        rv.setAdapter(adapter);
    }
    @Override
    public void onBackPressed() {
        // Back starts the launcher home screen as a new task instead of finishing, so this
        // activity stays in the back stack while the app goes to the background.
        Intent a = new Intent(Intent.ACTION_MAIN);
        a.addCategory(Intent.CATEGORY_HOME);
        a.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(a);

    }
}
