/*
 * Collects one labourer's seven details for the project named in the launching intent, checks them
 * and saves them through DBHelper. initialise must run first, because it binds the seven fields,
 * reads the "project" extra and creates the helper. Both the save image button and the
 * options-menu item use that helper. A save requires every field to be filled and the age to be in
 * range, refuses a record that DBHelper reports as existing, inserts the record, and then opens
 * LabourDetailActivity for the same project. Cancel and back also lead to that list screen, with
 * nothing written.
 */
package com.alvinor.civilengineerdiary.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.alvinor.civilengineerdiary.DAO.DBHelper;
import com.alvinor.civilengineerdiary.Models.LabourDetailBean;
import com.alvinor.civilengineerdiary.R;

public class LabourDetailAddActivity extends AppCompatActivity {
    /**
     * Bound once by initialise; each save attempt reads their current text.
     */
    EditText ldName,ldAge,ldPhone,ldcontractorName,ldcontractorPhone,ldId,ldAddress;
    DBHelper db;
    /**
     * Scratch copies of the field text, overwritten on every save attempt, plus project, the
     * "project" extra, which getStringExtra leaves null when the launching intent lacks it and
     * which is forwarded on every navigation.
     */
    String project,lName,lAge,lPhone,lContractor,lContractorPhone,lId,lAddress;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_labourdetail);
        // The catch covers exceptions during setup only; the click bodies below run later, when
        // tapped, outside this try.
        try{
            initialise();
            ImageButton cancelButton=findViewById(R.id.gobackD);
            // Cancel discards the typed values and opens the list screen for the same project;
            // nothing is written.
            cancelButton.setOnClickListener(view -> {
                Intent intent=new Intent(LabourDetailAddActivity.this,LabourDetailActivity.class);
                intent.putExtra("project",project);
                startActivity(intent);
            });
            ImageButton saveButton=findViewById(R.id.saveDetail);
            saveButton.setOnClickListener(view -> {
                lName=ldName.getText().toString();
                lAge=ldAge.getText().toString();
                lPhone=ldPhone.getText().toString();
                lContractor=ldcontractorName.getText().toString();
                lContractorPhone=ldcontractorPhone.getText().toString();
                lId=ldId.getText().toString();
                lAddress=ldAddress.getText().toString();
                // Each of the seven values must be non-empty; the text is not trimmed, so a field
                // holding only spaces counts as filled.
                if(!lName.equals("")&&!lAge.equals("")&&!lPhone.equals("")&&!lContractor.equals("")&&!lContractorPhone.equals("")&&!lId.equals("")&&!lAddress.equals("")){
                    // The age is parsed as a double, so decimals pass, and the accepted range is
                    // 14 to 80 inclusive: 13.5 is refused, 14 and 80 pass, and 80.5 is refused.
                    // Text that is not a number makes parseDouble throw NumberFormatException.
                    if(Double.parseDouble(lAge)<14){
                        Toast.makeText(this, "As per general rule 14 years is the minimum age for employment", Toast.LENGTH_SHORT).show();
                    }else if (Double.parseDouble(lAge)>80) {
                        Toast.makeText(this, "Exceeded age limit", Toast.LENGTH_SHORT).show();
                    }else {
                        LabourDetailBean bean=new LabourDetailBean(lName,lAge,lPhone,lContractor,lContractorPhone,lId,lAddress);
                        // The existence check comes before the insert, so a record that DBHelper
                        // already holds for this project shows a message and nothing is written.
                        if(db.labourdetailExist(bean,project)){
                            Toast.makeText(this, "Labour Detail already exist", Toast.LENGTH_SHORT).show();
                        }else{
                            // On a false result the screen stays with the typed text kept, so the
                            // user can try again.
                            if(db.insertLabourdDetailsData(bean,project)){
                                Toast.makeText(this, "Labour Detail saved", Toast.LENGTH_SHORT).show();
                                Intent intent=new Intent(LabourDetailAddActivity.this,LabourDetailActivity.class);
                                intent.putExtra("project",project);
                                startActivity(intent);
                            }else{
                                Toast.makeText(this, "Something bad happened", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }else{
                    Toast.makeText(this, "Please fill all fields", Toast.LENGTH_SHORT).show();
                }
            });
        }catch (Exception e){
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the save menu into the app bar; returning true makes it shown.
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.save, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Only the item whose id equals R.id.gobackD runs this save, repeating the button's flow;
        // any other item goes straight to the superclass.
        if (item.getItemId() == R.id.gobackD) {
            try{

                lName=ldName.getText().toString();
                lAge=ldAge.getText().toString();
                lPhone=ldPhone.getText().toString();
                lContractor=ldcontractorName.getText().toString();
                lContractorPhone=ldcontractorPhone.getText().toString();
                lId=ldId.getText().toString();
                lAddress=ldAddress.getText().toString();
                if(!lName.equals("")&&!lAge.equals("")&&!lPhone.equals("")&&!lContractor.equals("")&&!lContractorPhone.equals("")&&!lId.equals("")&&!lAddress.equals("")){
                    // On this path the age is parsed as an integer and only the lower bound is
                    // checked: 95 is saved, while 20.5 throws NumberFormatException, which the
                    // catch below shows as a toast.
                    if(Integer.parseInt(lAge)<14){
                        Toast.makeText(this, "As per general rule 14 years is the minimum age for employment", Toast.LENGTH_SHORT).show();
                    }else{
                        LabourDetailBean bean=new LabourDetailBean(lName,lAge,lPhone,lContractor,lContractorPhone,lId,lAddress);
                        if(db.labourdetailExist(bean,project)){
                            Toast.makeText(this, "Labour Detail already exist", Toast.LENGTH_SHORT).show();
                        }else{
                            if(db.insertLabourdDetailsData(bean,project)){
                                Toast.makeText(this, "Labour Detail saved", Toast.LENGTH_SHORT).show();
                                Intent intent=new Intent(LabourDetailAddActivity.this,LabourDetailActivity.class);
                                intent.putExtra("project",project);
                                startActivity(intent);
                            }else{
                                Toast.makeText(this, "Something bad happened", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }else{
                    Toast.makeText(this, "Please fill all fields", Toast.LENGTH_SHORT).show();
                }
            }catch (Exception e){
                Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        // The superclass result is returned even after a save has started the next screen.
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onBackPressed(){
        // Back opens a new list screen for the project instead of calling the superclass, so the
        // default back handling does not run.
        Intent intent=new Intent(LabourDetailAddActivity.this,LabourDetailActivity.class);
        intent.putExtra("project",project);
        startActivity(intent);
    }

    /**
     * Needs setContentView to have run, since findViewById searches the inflated layout, and must
     * finish before any save, because each save reads every field bound here.
     */
    public void initialise(){
        ldName=findViewById(R.id.ldName);
        ldAge=findViewById(R.id.ldAge);
        ldPhone=findViewById(R.id.ldPhone);
        ldcontractorName=findViewById(R.id.ldcontractorName);
        ldcontractorPhone=findViewById(R.id.ldcontractorPhone);
        ldId=findViewById(R.id.ldId);
        ldAddress=findViewById(R.id.ldAddress);
        project=getIntent().getStringExtra("project");
        db=new DBHelper(LabourDetailAddActivity.this);


    }
}
