package com.alvinor.civilengineerdiary.Activities;

import android.content.Intent;
import android.os.Bundle;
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
import java.util.List;

/**
 * Changes today's head counts of the project, on the add screen's form.
 */
public class LabourStrengthEditActivity extends AppCompatActivity {
    EditText masonTextView,masonHelperTextView,carpenterTextView,carpenterHelperTextView,fitterTextView, fitterHelperTextView,bwMasonTextView,bwHelperTextview;
    Button cancelLabourBtn,saveLabourBtn;
    DBHelper db;
    String project;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_labour_strength);
        try{
            initialise();
            List<LabourBean> today = db.gettodaysLabourStrength(project);
            if (today.size() > 0) {
                LabourBean bean = today.get(0);
                masonTextView.setText(bean.getMasons());
                masonHelperTextView.setText(bean.getMsonsHelpers());
                carpenterTextView.setText(bean.getCarperters());
                carpenterHelperTextView.setText(bean.getCarpenterHelpers());
                fitterTextView.setText(bean.getFitters());
                fitterHelperTextView.setText(bean.getFitterHelpers());
                bwMasonTextView.setText(bean.getBwmasons());
                bwHelperTextview.setText(bean.getBwhelpers());
            }
            cancelLabourBtn.setOnClickListener(view -> onBackPressed());
            saveLabourBtn.setOnClickListener(view -> {
                if (!masonTextView.getText().toString().equals("")&&!masonHelperTextView.getText().toString().equals("")
                        &&!carpenterTextView.getText().toString().equals("")&&!carpenterHelperTextView.getText().toString().equals("")
                        &&!fitterTextView.getText().toString().equals("")&&!fitterHelperTextView.getText().toString().equals("")
                        &&!bwMasonTextView.getText().toString().equals("")&&!bwHelperTextview.getText().toString().equals("")) {
                    String currentDate=new SimpleDateFormat("dd-MM-yyyy").format(new Date());
                    LabourBean labourBean = new LabourBean(currentDate,masonTextView.getText().toString(),masonHelperTextView.getText().toString()
                            ,carpenterTextView.getText().toString(),carpenterHelperTextView.getText().toString(),fitterTextView.getText().toString(),
                            fitterHelperTextView.getText().toString(),bwMasonTextView.getText().toString(),
                            bwHelperTextview.getText().toString(),project);
                    if(db.updateLabourStrength(labourBean,project)){
                        Toast.makeText(this, "Labour strength updated successfully", Toast.LENGTH_LONG).show();
                        onBackPressed();
                    }
                }else{
                    Toast.makeText(this, "Please enter all fields", Toast.LENGTH_SHORT).show();
                }
            });
        }catch (Exception e){
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void initialise() {
        project=getIntent().getStringExtra("project");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        db= new DBHelper(LabourStrengthEditActivity.this);
        masonTextView= findViewById(R.id.masonNo);
        masonHelperTextView= findViewById(R.id.masonHelperNo);
        carpenterTextView= findViewById(R.id.carpenterNo);
        carpenterHelperTextView= findViewById(R.id.carpenterHNo);
        fitterTextView= findViewById(R.id.fitterNo);
        fitterHelperTextView= findViewById(R.id.fitterHNo);
        bwMasonTextView= findViewById(R.id.bwmasonNo);
        bwHelperTextview= findViewById(R.id.bwhelperTextview);
        cancelLabourBtn=findViewById(R.id.cancelLabourBtn);
        saveLabourBtn=findViewById(R.id.saveLabourBtn);
    }
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        onBackPressed();
        return true;
    }
    /**
     * Back returns to the strength overview with the project.
     */
    @Override
    public void onBackPressed(){
        Intent intent=new Intent(LabourStrengthEditActivity.this,LabourStrengthActivity.class);
        intent.putExtra("project",project);
        startActivity(intent);
    }
}
