/*
 * Records today's labour strength for a project: eight trade counts typed by the user, stamped
 * with the current date and saved through DBHelper.addLabourStrength. The save handler first asks
 * DBHelper for today's entries and refuses when exactly one exists. After that, readEntry builds
 * the LabourBean, or returns null when a field is empty. A successful add opens
 * LabourStrengthActivity for the same project; cancel, back and any options item also go there.
 */
package com.alvinor.civilengineerdiary.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.alvinor.civilengineerdiary.DAO.DBHelper;
import com.alvinor.civilengineerdiary.Models.LabourBean;
import com.alvinor.civilengineerdiary.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LabourStrengthAddActivity extends AppCompatActivity {
    /**
     * The eight trade-count fields, read only by readEntry.
     */
    EditText masonTextView,masonHelperTextView,carpenterTextView,carpenterHelperTextView,fitterTextView, fitterHelperTextView,bwMasonTextView,bwHelperTextview;
    Button cancelLabourBtn,addLabourBtn;
    DBHelper db;
    String project;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_labour_strength);
        // The catch covers setup only; the click bodies run later, outside this try.
        try{
            initialise();
            // Cancel opens the strength screen for the same project without writing anything.
            cancelLabourBtn.setOnClickListener(view -> {
                Intent intent =new Intent(LabourStrengthAddActivity.this,LabourStrengthActivity.class);
                intent.putExtra("project",project);
                startActivity(intent);
            });
            addLabourBtn.setOnClickListener(view -> {
                // Only a count of exactly one entry for today blocks the add; with zero, or any
                // other count, the flow goes on to readEntry.
                if(db.gettodaysLabourStrength(project).size()==1){
                    Toast.makeText(this, "Already Labour strength is Present for today. So cannot add", Toast.LENGTH_SHORT).show();
                }else{
                    // Null here means at least one count was left empty.
                    LabourBean labourBean = readEntry();
                    if (labourBean != null) {
                        // Shows the project value this entry will carry.
                        Toast.makeText(this, "ProjectActivity is "+project, Toast.LENGTH_SHORT).show();
                        Log.d("Lb adding= ",labourBean.toString());
                        // A false result from addLabourStrength shows nothing and leaves the
                        // screen as it is.
                        if(db.addLabourStrength(labourBean)){
                            Toast.makeText(this, "Labour strength added successfully", Toast.LENGTH_LONG).show();
                            Intent intent=new Intent(LabourStrengthAddActivity.this,LabourStrengthActivity.class);
                            intent.putExtra("project",project);
                            startActivity(intent);
                        }
                    }else{
                        Toast.makeText(this, "Please enter all fields", Toast.LENGTH_SHORT).show();
                    }
                }

            });
        }catch (Exception e){
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Today's entry as typed, or null when any of the eight counts is empty. The text is stored
     * exactly as typed, with no numeric check here.
     */
    LabourBean readEntry() {
        // All eight fields must be non-empty; the text is neither trimmed nor parsed, so spaces or
        // letters pass.
        if (!masonTextView.getText().toString().equals("")&&!masonHelperTextView.getText().toString().equals("")
                &&!carpenterTextView.getText().toString().equals("")&&!carpenterHelperTextView.getText().toString().equals("")
                &&!fitterTextView.getText().toString().equals("")&&!fitterHelperTextView.getText().toString().equals("")
                &&!bwMasonTextView.getText().toString().equals("")&&!bwHelperTextview.getText().toString().equals("")) {
            // Today's date from the device clock in its default time zone, written as a two-digit
            // day, a two-digit month and a four-digit year joined by hyphens; Locale.US keeps the
            // digits ASCII under any device locale.
            String currentDate=new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(new Date());
            // Values go in the order date, then the eight counts in the order checked above, then
            // project.
            return new LabourBean(currentDate,masonTextView.getText().toString(),masonHelperTextView.getText().toString()
                    ,carpenterTextView.getText().toString(),carpenterHelperTextView.getText().toString(),fitterTextView.getText().toString(),
                    fitterHelperTextView.getText().toString(),bwMasonTextView.getText().toString(),
                    bwHelperTextview.getText().toString(),project);
        }
        return null;
    }

    /**
     * Must run before the listeners are attached, since it binds the buttons and fields they use
     * and reads the project they forward.
     */
    private void initialise() {
        project=getIntent().getStringExtra("project");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        db= new DBHelper(LabourStrengthAddActivity.this);
        masonTextView= findViewById(R.id.masonNo);
        masonHelperTextView= findViewById(R.id.masonHelperNo);
        carpenterTextView= findViewById(R.id.carpenterNo);
        carpenterHelperTextView= findViewById(R.id.carpenterHNo);
        fitterTextView= findViewById(R.id.fitterNo);
        fitterHelperTextView= findViewById(R.id.fitterHNo);
        bwMasonTextView= findViewById(R.id.bwmasonNo);
        bwHelperTextview= findViewById(R.id.bwhelperTextview);
        cancelLabourBtn=findViewById(R.id.cancelLabourBtn);
        addLabourBtn=findViewById(R.id.saveLabourBtn);
    }
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        //Go back on arrow keypress
        onBackPressed();
        return true;
    }
    @Override
    public void onBackPressed(){
        // Back opens a new strength screen for the project instead of the default back handling.
        Intent intent=new Intent(LabourStrengthAddActivity.this,LabourStrengthActivity.class);
        intent.putExtra("project",project);
        startActivity(intent);
    }
}
