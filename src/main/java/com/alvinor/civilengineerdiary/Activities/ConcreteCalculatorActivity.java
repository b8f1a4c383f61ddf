/*
 * Shows a concrete mix calculator: the user picks a grade from a spinner, enters a volume, and
 * sees cement, sand, coarse aggregate and water quantities. onCreate inflates the layout, binds
 * every view through initialise, fills the spinner, and attaches the reset and calculate click
 * handlers. The calculate handler parses the volume and multiplies it by fixed factors chosen by
 * grade. It rounds each result up and writes it into the quantity views, then hides the soft
 * keyboard. All state lives in the bound view fields; nothing is stored between clicks apart from
 * what the views display.
 */
package com.alvinor.civilengineerdiary.Activities;

import android.app.Service;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.alvinor.civilengineerdiary.R;

public class ConcreteCalculatorActivity extends AppCompatActivity {
    EditText concreteVolume;
    /**
     * The material, quantity and unit label views are switched to visible by the calculate
     * handler; their starting visibility comes from the layout, and reset never hides them again.
     */
    TextView csgRatio,waterCementRatio,dryVolume,material,quantity,concreteUnit,cement,cementQty,cementUnit, sand,sandQty,sandUnit,
            coarseAggregate,coarseAggregateQty,coarseAggregateUnit, water,waterQty,waterUnit;
    Button calculateConcreteBtn,resetBtn;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before initialise runs, because findViewById searches the
        // inflated view tree and would return null otherwise.
        setContentView(R.layout.activity_concrete_calculator);
        // This try only covers setup; the click lambdas run later, outside it, so exceptions
        // thrown inside them are not caught here.
        try{
            initialise();
        Spinner concreteGradeSpinner = findViewById(R.id.spinnerConcreteRatio);
        // These seven strings must match the switch labels in the calculate handler exactly, since
        // the grade is compared as text; the spinner selects the first entry, M10, until the user
        // changes it.
        String[] arraySpinner =  new String[]{
               "M10", "M15", "M20", "M25","M30", "M35", "M40"
        };
        ArrayAdapter<String> adapterGrade = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_dropdown_item, arraySpinner);
        concreteGradeSpinner.setAdapter(adapterGrade);
            // Reset clears the volume input and the four quantity texts and restores the three
            // header texts, but leaves the result rows visible and the spinner on its current
            // grade.
            resetBtn.setOnClickListener(v -> {
                csgRatio.setText("Cement: Sand: Aggregate:: ");
                waterCementRatio.setText("Water Cement Ratio : 0.55");
                dryVolume.setText(" Dry Volume : 1.54m3");
                concreteVolume.setText("");
                cementQty.setText("");
                sandQty.setText("");
                coarseAggregateQty.setText("");
                waterQty.setText("");

            });
        calculateConcreteBtn.setOnClickListener(v -> {
            // Only an empty field is rejected here. Text that is not a number, such as a lone
            // decimal point, is refused with the same message when it is parsed below.
            if (concreteVolume.getText().toString().equals("")) {
                Toast.makeText(this, "Please Enter Concrete Volume", Toast.LENGTH_SHORT).show();
            } else {
                // The result rows become visible before the volume is parsed, so if parsing fails
                // they stay visible showing whatever quantities they held before.
                material.setVisibility(View.VISIBLE);
                quantity.setVisibility(View.VISIBLE);
                concreteUnit.setVisibility(View.VISIBLE);
                cement.setVisibility(View.VISIBLE);
                cementQty.setVisibility(View.VISIBLE);
                cementUnit.setVisibility(View.VISIBLE);
                sand.setVisibility(View.VISIBLE);
                sandQty.setVisibility(View.VISIBLE);
                sandUnit.setVisibility(View.VISIBLE);
                coarseAggregate.setVisibility(View.VISIBLE);
                coarseAggregateQty.setVisibility(View.VISIBLE);
                coarseAggregateUnit.setVisibility(View.VISIBLE);
                water.setVisibility(View.VISIBLE);
                waterQty.setVisibility(View.VISIBLE);
                waterUnit.setVisibility(View.VISIBLE);
                // The grade is read at click time, so changing the spinner has no effect until
                // Calculate is pressed again.
                String grade = concreteGradeSpinner.getSelectedItem().toString();
                double volume;
                try {
                    // Double.parseDouble also accepts signs and exponents such as "-1" or "1e3",
                    // and no range is enforced; for M10 a volume of -1 gives cement
                    // Math.ceil(-4.43) = -4.0.
                    volume = Double.parseDouble(concreteVolume.getText().toString());
                } catch (NumberFormatException e) {
                    Toast.makeText(this, "Please Enter Concrete Volume", Toast.LENGTH_SHORT).show();
                    return;
                }
                // There is no default branch; every spinner entry has a case, so a grade added to
                // the array without a matching case would leave the quantity views unchanged.
                switch (grade) {
                    case "M10":
                        // Worked example for M10 and volume 1: cement ceil(4.43) = 5.0, sand
                        // ceil(739.9 × 0.015 = 11.0985) = 12.0, aggregate ceil(1339.8 × 0.015 =
                        // 20.097) = 21.0, water ceil(121.968) = 122.0.
                        double cement = Math.ceil(4.43 * volume);
                        // For every grade, sand and aggregate get an extra 0.015 multiplier on top
                        // of the per-grade factor.
                        double sand = Math.ceil(739.9 * volume*0.015);
                        double aggregate = Math.ceil(1339.8 * volume*0.015);
                        double water = Math.ceil(121.968 * volume);

                        // The ratio text is set per grade. M10 shows "Cement: Sand: Aggregate::
                        // 1: 3: 6".
                        csgRatio.setText("Cement: Sand: Aggregate:: 1: 3: 6");
                        // The water cement ratio and dry volume texts are identical in every case;
                        // only the ratio text and the multiplication factors vary by grade.
                        waterCementRatio.setText("Water Cement Ratio : 0.55");
                        dryVolume.setText(" Dry Volume : 1.54m3");
                        // String.valueOf keeps a double's decimal form, so a rounded-up 9 shows as
                        // "9.0".
                        cementQty.setText(String.valueOf(cement));
                        sandQty.setText(String.valueOf(sand));
                        coarseAggregateQty.setText(String.valueOf(aggregate));
                        waterQty.setText(String.valueOf(water));
                        break;

                    case "M15":
                        // Each quantity is rounded up on its own with Math.ceil, so a volume of 0
                        // yields 0.0 for all four, and any fraction, however small, adds a whole
                        // unit.
                        double cement15 = Math.ceil(6.33 * volume);
                        double sand15 = Math.ceil(704 * volume*0.015);
                        double aggregate15 = Math.ceil(1276 * volume*0.015);
                        double water15 = Math.ceil(174.24 * volume);

                        csgRatio.setText("Cement: Sand: Aggregate:: 1: 2: 4");
                        waterCementRatio.setText("Water Cement Ratio : 0.55");
                        dryVolume.setText(" Dry Volume : 1.54m3");
                        cementQty.setText(String.valueOf(cement15));
                        sandQty.setText(String.valueOf(sand15));
                        coarseAggregateQty.setText(String.valueOf(aggregate15));
                        waterQty.setText(String.valueOf(water15));
                        break;

                    case "M20":
                        // Worked example for M20 and volume 2: cement ceil(16.12) = 17.0, sand
                        // ceil(672 × 2 × 0.015 = 20.16) = 21.0, aggregate ceil(1203.5 × 2 × 0.015
                        // = 36.105) = 37.0, water ceil(443.52) = 444.0.
                        double cement20 = Math.ceil(8.06 * volume);
                        double sand20 = Math.ceil(672 * volume*0.015);
                        double aggregate20 = Math.ceil(1203.5 * volume*0.015);
                        double water20 = Math.ceil(221.76 * volume);

                        csgRatio.setText("Cement: Sand: Aggregate:: 1: 1.5: 3");
                        waterCementRatio.setText("Water Cement Ratio : 0.55");
                        dryVolume.setText(" Dry Volume : 1.54m3");
                        cementQty.setText(String.valueOf(cement20));
                        sandQty.setText(String.valueOf(sand20));
                        coarseAggregateQty.setText(String.valueOf(aggregate20));
                        waterQty.setText(String.valueOf(water20));
                        break;

                    case "M25":
                        double cement25 = Math.ceil(11.08 * volume);
                        double sand25 = Math.ceil(616 * volume*0.015);
                        double aggregate25 = Math.ceil(1116.5 * volume*0.015);
                        double water25 = Math.ceil(304.92 * volume);

                        csgRatio.setText("Cement: Sand: Aggregate:: 1: 1: 2");
                        waterCementRatio.setText("Water Cement Ratio : 0.55");
                        dryVolume.setText(" Dry Volume : 1.54m3");
                        cementQty.setText(String.valueOf(cement25));
                        sandQty.setText(String.valueOf(sand25));
                        coarseAggregateQty.setText(String.valueOf(aggregate25));
                        waterQty.setText(String.valueOf(water25));
                        break;

                    case "M30":
                        double cement30 = Math.ceil(13.62 * volume);
                        double sand30 = Math.ceil(568 * volume*0.015);
                        double aggregate30 = Math.ceil(1029.5 * volume*0.015);
                        double water30 = Math.ceil(374.616 * volume);

                        csgRatio.setText("Cement: Sand: Aggregate:: 1: 0.75: 1.5");
                        waterCementRatio.setText("Water Cement Ratio : 0.55");
                        dryVolume.setText(" Dry Volume : 1.54m3");
                        cementQty.setText(String.valueOf(cement30));
                        sandQty.setText(String.valueOf(sand30));
                        coarseAggregateQty.setText(String.valueOf(aggregate30));
                        waterQty.setText(String.valueOf(water30));
                        break;

                    case "M35":
                        double cement35 = Math.ceil(17.74 * volume);
                        double sand35 = Math.ceil(492.8 * volume*0.015);
                        double aggregate35 = Math.ceil(893.2 * volume*0.015);
                        double water35 = Math.ceil(487.87 * volume);

                        csgRatio.setText("Cement: Sand: Aggregate:: 1: 0.5: 1");
                        waterCementRatio.setText("Water Cement Ratio : 0.55");
                        dryVolume.setText(" Dry Volume : 1.54m3");
                        cementQty.setText(String.valueOf(cement35));
                        sandQty.setText(String.valueOf(sand35));
                        coarseAggregateQty.setText(String.valueOf(aggregate35));
                        waterQty.setText(String.valueOf(water35));
                        break;

                    case "M40":
                        double cement40 = Math.ceil(25.34 * volume);
                        double sand40 = Math.ceil(352 * volume*0.015);
                        double aggregate40 = Math.ceil(638 * volume*0.015);
                        double water40 = Math.ceil(696.96 * volume);

                        csgRatio.setText("Cement: Sand: Aggregate:: 1: 0.25: 0.5");
                        waterCementRatio.setText("Water Cement Ratio : 0.55");
                        dryVolume.setText(" Dry Volume : 1.54m3");
                        cementQty.setText(String.valueOf(cement40));
                        sandQty.setText(String.valueOf(sand40));
                        coarseAggregateQty.setText(String.valueOf(aggregate40));
                        waterQty.setText(String.valueOf(water40));
                        break;

                }

                // The keyboard is hidden only when the input method reports it is accepting text;
                // it uses the window token of the view that currently has focus.
                InputMethodManager ime = (InputMethodManager) this.getSystemService(Service.INPUT_METHOD_SERVICE);
                if (ime.isAcceptingText()) {
                    ime.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
                }
            }
        });
    } catch (Exception e) {
        // Any exception during setup is shown only as a short toast of its message, and the screen
        // stays open with whatever parts were wired before the failure.
        Toast.makeText(ConcreteCalculatorActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
    }
    }
    /**
     * initialise binds every view field and must run after setContentView and before either
     * listener is attached, since both handlers dereference these fields.
     */
    public void initialise(){
        concreteVolume=findViewById(R.id.concreteVolume);
        csgRatio=findViewById(R.id.csgRatio);
        waterCementRatio=findViewById(R.id.length);
        dryVolume=findViewById(R.id.dryVolume);
        material=findViewById(R.id.material);
        quantity=findViewById(R.id.Quantity);
        concreteUnit=findViewById(R.id.concreteUnit);
        cement=findViewById(R.id.cement);
        cementQty=findViewById(R.id.cementQty);
        cementUnit=findViewById(R.id.cementUnit);
        sand=findViewById(R.id.sand);
        sandQty=findViewById(R.id.sandQty);
        sandUnit=findViewById(R.id.sandunit);
        coarseAggregate=findViewById(R.id.coarseaggregate);
        coarseAggregateQty=findViewById(R.id.caqty);
        coarseAggregateUnit=findViewById(R.id.caUnit);
        water=findViewById(R.id.water);
        waterQty=findViewById(R.id.waterQty);
        waterUnit=findViewById(R.id.waterunit);
        calculateConcreteBtn=findViewById(R.id.calculateConcreteMix);
        resetBtn=findViewById(R.id.resetConcreteMixQty);


        // These starting header texts are set once here; the calculate and reset handlers later
        // overwrite the same two views.
        waterCementRatio.setText("Water Cement Ratio : 0.55");
        dryVolume.setText("Dry Volume : 1.54m3");
    }
}
