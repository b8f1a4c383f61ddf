/*
 * Estimates cement and sand for plastering from area, thickness, a wastage percentage and a
 * cement-to-sand ratio, and rounds each result to a whole number. initialise binds the views and
 * pre-fills the ratio and wastage fields. The reset handler restores those defaults and also fills
 * in a thickness. The calculate handler reads all five fields, writes the two results and logs the
 * intermediate values. Empty fields stop the calculation before parsing, and non-numeric text is
 * reported when parsing fails.
 */
package com.alvinor.civilengineerdiary.Activities;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.alvinor.civilengineerdiary.R;

public class PlasteringActivity extends AppCompatActivity {

    /**
     * All five inputs must be non-empty before any calculation; three of them start pre-filled by
     * initialise.
     */
    EditText totalAreap,cementRatiop,sandRatiop,plasterThickness,wastage;
    TextView cementQtyp,sandQtyP;
    Button calculatePlasterQtyBtn,resetPlasterBtn;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plastering);
        try{
            initialise();
            // Reset restores the pre-filled defaults and also sets thickness to 12, which
            // initialise does not set, so thickness starts empty but is filled after a reset.
            resetPlasterBtn.setOnClickListener(view -> {

                cementQtyp.setText("");
                sandQtyP.setText("");
                cementRatiop.setText("1");
                sandRatiop.setText("6");
                wastage.setText("20");
                plasterThickness.setText("12");
                totalAreap.setText("");
            });

            calculatePlasterQtyBtn.setOnClickListener(view -> {

                if(!totalAreap.getText().toString().equals("") && !cementRatiop.getText().toString().equals("") && !sandRatiop.getText().toString().equals("") && !plasterThickness.getText().toString().equals("") && !wastage.getText().toString().equals("")){
                    try {
                        double total_area = Double.parseDouble(totalAreap.getText().toString());
                        double thickness = Double.parseDouble(plasterThickness.getText().toString());
                        // Worked case with the defaults, area 100 and thickness 12: 100 × 12 /
                        // 1000 = 1.2.
                        double total_volume = (total_area * thickness) / 1000;
                        // Adds the wastage percentage on top of the volume: 1.2 × 20 / 100 + 1.2 =
                        // 1.44.
                        double with_wastage = (total_volume * Double.parseDouble(wastage.getText().toString()) / 100) + total_volume;
                        // Continuing the example: 1.44 × 1.35 = 1.944.
                        double dry_volume = with_wastage * 1.35;
                        double cement_ratio = Double.parseDouble(cementRatiop.getText().toString());
                        double sand_ratio = Double.parseDouble(sandRatiop.getText().toString());
                        // Each share is its ratio part over the ratio sum. A 1:6 mix gives a sum
                        // of 7, so cement_in_kg is 1.944 / 7 ≈ 0.2777 and sand_in_kg is 6 × 1.944
                        // / 7 ≈ 1.6663.
                        double sum_of_ratio = cement_ratio + sand_ratio;
                        double cement_in_kg = cement_ratio * dry_volume / sum_of_ratio;
                        double sand_in_kg = sand_ratio * dry_volume / sum_of_ratio;
                        // These logs only write intermediate values to logcat under the given tags
                        // and do not affect the output.
                        Log.d("Cement in kg",String.valueOf(cement_in_kg));
                        Log.d("withwastage",String.valueOf(with_wastage));
                        Log.d("Dry volume",String.valueOf(dry_volume));
                        Log.d("Sand in kg",String.valueOf(sand_in_kg));

                        // Continuing the example: 0.2777 × 1440 / 50 ≈ 7.998, which is shown after
                        // rounding as 8.
                        double cement_in_bag = cement_in_kg * 1440 / 50;
                        Log.d("cement Round in kg",String.valueOf(Math.round(cement_in_bag)));
                        // The multiplication by 100 here and the division by 100 below cancel out,
                        // so the displayed sand is sand_in_kg × 1920: 1.6663 × 1920 ≈ 3199.3,
                        // shown as 3199. The log line below divides back by 100 and so logs the
                        // rounded sand_in_kg.
                        double sand_in_m3 = sand_in_kg*100;
                        Log.d("Sand round in kg",String.valueOf(Math.round(sand_in_m3 / 100)));
                        sand_in_m3 = (sand_in_m3 * 1920) / 100;
                        // Math.round returns a long, so both results are displayed as whole
                        // numbers with no decimal part.
                        cementQtyp.setText(String.valueOf(Math.round(cement_in_bag)));
                        sandQtyP.setText(String.valueOf(Math.round(sand_in_m3)));
                        InputMethodManager imm = (InputMethodManager) getSystemService(
                                Context.INPUT_METHOD_SERVICE);
                        // Hides the keyboard only when an input currently accepts text, and only
                        // after a successful calculation.
                        if (imm.isAcceptingText())
                            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                    } catch (NumberFormatException e) {
                        Toast.makeText(PlasteringActivity.this, "All Fields must be numbers", Toast.LENGTH_SHORT).show();
                    }
                }
                else{
                    Toast.makeText(PlasteringActivity.this, "All Fields are necessary", Toast.LENGTH_SHORT).show();
                }
            });
        }
        catch (Exception e){
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Must run before the listeners are set; it also seeds the default ratio and wastage text
     * shown when the screen first opens.
     */
    private void initialise() {
        totalAreap = findViewById(R.id.totalAreap);
        cementRatiop = findViewById(R.id.cementRatiop);
        sandRatiop = findViewById(R.id.sandRatiop);
        plasterThickness = findViewById(R.id.plasterThickness);
        wastage = findViewById(R.id.wastage);
        cementQtyp = findViewById(R.id.cementQtyp);
        sandQtyP = findViewById(R.id.sandQtyP);
        cementRatiop.setText("1");
        sandRatiop.setText("6");
        wastage.setText("20");
        calculatePlasterQtyBtn = findViewById(R.id.calculatePlaster);
        resetPlasterBtn = findViewById(R.id.resetPlaster);
    }
}
