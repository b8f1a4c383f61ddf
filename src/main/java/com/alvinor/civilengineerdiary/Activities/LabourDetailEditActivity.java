/*
 * Lets the user pick an existing labourer of the project by typing the name, fills the other six
 * fields from the stored record, and writes the edited values back through
 * DBHelper.updateLabourDetail. The name watcher and the save button share the bean field: the
 * watcher sets it to the matched record or to null, and save takes its stored name as the key.
 * Save needs a match, all fields filled and an age from 14 to 80. On success it opens
 * LabourDetailActivity for the same project. Back and any options item lead to that screen too.
 */
package com.alvinor.civilengineerdiary.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.alvinor.civilengineerdiary.DAO.DBHelper;
import com.alvinor.civilengineerdiary.Models.LabourDetailBean;
import com.alvinor.civilengineerdiary.R;

import java.util.List;

public class LabourDetailEditActivity extends AppCompatActivity {
    /**
     * ldName is only watched for matches; the other six supply the values that save writes.
     */
    EditText ldName,ldAge,ldPhone,ldContractor,ldContractorPhone,ldId,ldAddress;
    Button saveLdButton;
    DBHelper db;
    /**
     * name holds the latest typed text; the watcher writes it and nothing else in this class reads
     * it.
     */
    String project,name;
    /**
     * The record matched by the last name change, or null; the save handler reads its name as the
     * key.
     */
    LabourDetailBean bean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_labourdetail);
        // The catch covers setup only; both listeners run later, outside this try.
        try{
            initialise();
            saveLdButton.setOnClickListener(view -> {
                String lName,lAge,lPhone,lContractor,lContractorPhone,lId,lAddress;
                // The saved name is the matched record's stored name, trimmed, not the field text,
                // so typing here cannot rename a record. Before any match, or once the typed name
                // matches none, it is empty, and the save is refused as unfilled.
                lName=bean==null?"":bean.getName().trim();
                lAge=ldAge.getText().toString();
                lPhone=ldPhone.getText().toString();
                lContractor=ldContractor.getText().toString();
                lContractorPhone=ldContractorPhone.getText().toString();
                lId=ldId.getText().toString();
                lAddress=ldAddress.getText().toString();
                if(!lName.equals("")&&!lAge.equals("")&&!lPhone.equals("")&&!lContractor.equals("")&&!lContractorPhone.equals("")&&!lId.equals("")&&!lAddress.equals("")){
                    // The range is 14 to 80 inclusive with decimals allowed, so 13.5 is refused
                    // and 80 passes; text that is not a number makes parseDouble throw.
                    if(Double.parseDouble(lAge)<14){
                        Toast.makeText(this, "As per general government rule age should be greater than 14", Toast.LENGTH_SHORT).show();
                    }else if (Double.parseDouble(lAge)>80) {
                        Toast.makeText(this, "Exceeded age limit", Toast.LENGTH_SHORT).show();
                    }else{
                        // This local bean shadows the field, so the matched record stays selected
                        // if the update fails and the user saves again.
                        LabourDetailBean bean=new LabourDetailBean(lName,lAge,lPhone,lContractor,lContractorPhone,lId,lAddress);
                        // DBHelper decides the outcome; on false the message points at the name
                        // and the screen stays as it is.
                        if(db.updateLabourDetail(bean,project)){
                            Toast.makeText(this, "Updated successfully", Toast.LENGTH_SHORT).show();
                            Intent intent=new Intent(LabourDetailEditActivity.this,LabourDetailActivity.class);
                            intent.putExtra("project",project);
                            startActivity(intent);
                        }else{
                            Toast.makeText(this, "please dont change the name", Toast.LENGTH_SHORT).show();
                        }

                    }
                }else{
                    Toast.makeText(this, "Please fill all the fields", Toast.LENGTH_SHORT).show();
                }
            });
            // Fill the fields from the stored labour whose name matches the typed one
            ldName.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Runs on every keystroke and reloads the project's full list from DBHelper
                    // each time.
                    name=ldName.getText().toString();
                    List<LabourDetailBean>list=db.getlabourDetailsList(project);
                    // A name that matches no record leaves nothing chosen, so save cannot write
                    // over an earlier match.
                    bean=null;
                    for(LabourDetailBean labourDetailBean:list){
                        // Matching is exact but ignores case: typing abc selects a stored ABC,
                        // while ab selects nothing.
                        if(labourDetailBean.getName().toLowerCase().equals(ldName.getText().toString().toLowerCase())){
                            // These setText calls do not re-enter this watcher, which is attached
                            // only to ldName.
                            ldAge.setText(labourDetailBean.getAge());
                            ldPhone.setText(labourDetailBean.getPhoneNo());
                            ldContractor.setText(labourDetailBean.getContractorName());
                            ldContractorPhone.setText(labourDetailBean.getContractorPhone());
                            ldId.setText(labourDetailBean.getLabourid());
                            ldAddress.setText(labourDetailBean.getLabourAddress());
                            bean=labourDetailBean;
                            break;
                        }else{
                            // Each non-matching record before the match clears the fields. The
                            // loop stops at the first match, so when several names are equal
                            // ignoring case, the first in list order wins. With no match the
                            // fields end empty; with an empty list they keep their old text.
                            ldAge.setText("");
                            ldPhone.setText("");
                            ldContractor.setText("");
                            ldContractorPhone.setText("");
                            ldId.setText("");
                            ldAddress.setText("");
                        }
                    }


                }
                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
        }catch (Exception e){
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public void onBackPressed(){
        // Back opens a new list screen for the project instead of the default back handling.
        Intent intent=new Intent(LabourDetailEditActivity.this,LabourDetailActivity.class);
        intent.putExtra("project",project);
        startActivity(intent);
    }
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        //Go back on arrow keypress
        onBackPressed();
        // Every item, the home arrow included, is consumed here.
        return true;
    }

    /**
     * Must run before the listeners are attached, since it binds the button and fields they use;
     * the up arrow it enables is handled by onOptionsItemSelected.
     */
    public void initialise(){
        project=getIntent().getStringExtra("project");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
       db=new DBHelper(LabourDetailEditActivity.this);
       ldName=findViewById(R.id.ldeName);
       ldAge=findViewById(R.id.ldAge);
       ldPhone=findViewById(R.id.ldPhoneNo);
       ldContractor=findViewById(R.id.ldeContractor);
       ldContractorPhone=findViewById(R.id.ldeContractorPhoneNo);
       ldId=findViewById(R.id.ldeId);
       ldAddress=findViewById(R.id.lduAddress);
       saveLdButton=findViewById(R.id.editLabourDetailButton);
    }
}
