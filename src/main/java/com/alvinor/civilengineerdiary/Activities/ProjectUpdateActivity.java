/*
 * Edits an existing project. The project passed in the launching intent under "project" fills four
 * text fields, and two of those fields open date pickers. Save builds a new ProjectBean from the
 * field texts and hands it to DBHelper.updateProject. One shared calendar and the isStartDate flag
 * let a single date listener serve both date fields: each field's click handler sets the flag
 * before it shows the picker, so the listener knows which field to fill. Save refuses to write
 * when the start date parses later than the end date, and both Save and Cancel go to HomeActivity.
 */
package com.alvinor.civilengineerdiary.Activities;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.alvinor.civilengineerdiary.DAO.DBHelper;
import com.alvinor.civilengineerdiary.Models.ProjectBean;
import com.alvinor.civilengineerdiary.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class ProjectUpdateActivity extends AppCompatActivity {
    DatePickerDialog.OnDateSetListener dateSetListener;
    EditText projectName,projectLocation,startDate,endDate;
    DBHelper dbHelper;
    /**
     * Set by each date field's click handler just before its picker opens. The shared listener
     * reads it to choose which field gets the picked date.
     */
    boolean isStartDate;
    /**
     * Shared by both pickers, so each picker opens on the day last picked in either field, or on
     * today before any pick. It does not open on the date already shown in the field.
     */
    final Calendar myCalendar = Calendar.getInstance();
    Button saveButton,cancelButton;
    ProjectBean projectBean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_project);
        try {
            dbHelper = new DBHelper(ProjectUpdateActivity.this);
            isStartDate=false;
            // Expects a ProjectBean under "project". If the extra is absent, the cast yields null,
            // the next setText throws, and the outer catch only shows the exception message, so
            // the listeners below are never set.
            projectBean= (ProjectBean) getIntent().getSerializableExtra("project");
            projectName=findViewById(R.id.projectName);
            projectName.setText(projectBean.getProjectName());
            projectLocation=findViewById(R.id.projectLocation);
            projectLocation.setText(projectBean.getProjectLocation());
            startDate=findViewById(R.id.editProjectStartDate);
            startDate.setText(projectBean.getProjectStartdate());
            endDate=findViewById(R.id.editProjectEnddate);
            endDate.setText(projectBean.getProjectendDat());
            dateSetListener=new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                    // DatePicker months are zero-based like Calendar.MONTH, so they are stored as
                    // given. The MM pattern then prints month 0 as 01.
                    myCalendar.set(Calendar.YEAR,year);
                    myCalendar.set(Calendar.MONTH,month);
                    myCalendar.set(Calendar.DAY_OF_MONTH,dayOfMonth);
                    String myFormat="dd-MM-yyyy";
                    SimpleDateFormat sdf=new SimpleDateFormat(myFormat, Locale.US);
                    if(isStartDate) {
                        startDate.setText(sdf.format(myCalendar.getTime()));
                    }
                    else{
                        endDate.setText(sdf.format(myCalendar.getTime()));
                    }
                }
            };
            startDate.setOnClickListener(view -> {
                isStartDate=true;
                new DatePickerDialog(ProjectUpdateActivity.this,dateSetListener,myCalendar.get(Calendar.YEAR),myCalendar.get(Calendar.MONTH),myCalendar.get(Calendar.DAY_OF_MONTH) ).show();

            });
            endDate.setOnClickListener(view -> {
                isStartDate=false;
                new DatePickerDialog(ProjectUpdateActivity.this,dateSetListener,myCalendar.get(Calendar.YEAR),myCalendar.get(Calendar.MONTH),myCalendar.get(Calendar.DAY_OF_MONTH) ).show();

            });
            saveButton=findViewById(R.id.saveButton);
            cancelButton=findViewById(R.id.cancelButton);
            saveButton.setOnClickListener(view -> {
                try {
                    // Built from the field texts as they stand, before the dates are checked.
                    ProjectBean project=new ProjectBean(projectName.getText().toString(),projectLocation.getText().toString(),startDate.getText().toString(),endDate.getText().toString());
                    SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
                    // Both dates are parsed with the same dd-MM-yyyy pattern the picker writes. An
                    // empty or malformed field throws ParseException, which the catch below shows
                    // as a toast, and nothing is saved.
                    Date start = formatter.parse(startDate.getText().toString());
                    Date end = formatter.parse(endDate.getText().toString());
                    // Only a positive compareTo result is rejected, so equal start and end dates
                    // are accepted.
                    if(start.compareTo(end)>0){
                        Toast.makeText(ProjectUpdateActivity.this,"Start date cannot be greater than end date",Toast.LENGTH_SHORT).show();
                    }
                    else{
                        // Only a true result from updateProject leads to HomeActivity. False keeps
                        // the user on this screen with the entered values.
                        if(dbHelper.updateProject(project)){
                            startActivity(new Intent(ProjectUpdateActivity.this,HomeActivity.class));
                        }
                        else {
                            Toast.makeText(ProjectUpdateActivity.this,"Editing failed",Toast.LENGTH_SHORT).show();
                        }
                    }
                }catch (Exception e){Toast.makeText(ProjectUpdateActivity.this,e.getMessage(),Toast.LENGTH_SHORT).show();
                }
            });
            cancelButton.setOnClickListener((view)-> {
                        startActivity(new Intent(ProjectUpdateActivity.this, HomeActivity.class));
            });

        }
        catch (Exception e){Toast.makeText(ProjectUpdateActivity.this,e.getMessage(),Toast.LENGTH_SHORT).show();
        }
    }
}
