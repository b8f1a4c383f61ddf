package com.alvinor.civilengineerdiary.Activities;

import android.os.Bundle;
import android.widget.Toast;

import com.alvinor.civilengineerdiary.Models.LabourBean;

import java.util.List;

/**
 * Changes today's head counts of the project. It is the add screen with today's entry filled in
 * and a save that updates it; cancel, up and back work as there.
 */
public class LabourStrengthEditActivity extends LabourStrengthAddActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try{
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
            // Replaces the add screen's save, which refuses a second entry for today.
            addLabourBtn.setOnClickListener(view -> {
                LabourBean labourBean = readEntry();
                if (labourBean != null) {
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
}
