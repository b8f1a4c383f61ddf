/*
 * Turns three numeric inputs into a paint estimate: litres are total area divided by coverage per
 * litre, and cost is those litres times cost per litre, both rounded to two decimals. onCreate
 * binds the views through initialise before attaching the two click handlers, which read and write
 * the same view fields. Calculate first reveals the result labels and then parses the inputs,
 * while reset only clears text.
 */
package com.alvinor.civilengineerdiary.Activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.alvinor.civilengineerdiary.R;

/**
 * Estimates litres of paint and their cost from total area, coverage per litre and cost per litre.
 * The result labels appear only after the first calculation with every field filled.
 */
public class PaintActivity extends AppCompatActivity {

    /**
     * These inputs are read as decimal numbers on each calculate click, and an empty one blocks
     * the calculation before any parsing happens.
     */
    EditText totalArea, areaPerlitre, costPerLitre;
    /**
     * paintQty and paintPrice receive the computed numbers; the other views here are only made
     * visible by a calculation.
     */
    TextView paintQty,paintPrice,price,totalPaint,qtyp,unit,material,paintUnit,priceUnit;
    Button paintCalculate,resetPaint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paint);
        // This try covers only view lookup and listener registration, so exceptions thrown later
        // inside the click handlers are not caught here.
        try{
            initialise();

            // Clears the three inputs and the two result values but leaves the labels visible once
            // a calculation has shown them.
            resetPaint.setOnClickListener(view -> {
                totalArea.setText("");
                areaPerlitre.setText("");
                costPerLitre.setText("");
                paintQty.setText("");
                paintPrice.setText("");
            });

            paintCalculate.setOnClickListener(view -> {

                // Only empty strings are rejected here; text that is not a number passes this
                // check and is caught by the NumberFormatException handler below.
                if(!totalArea.getText().toString().equals("") && !areaPerlitre.getText().toString().equals("") && !costPerLitre.getText().toString().equals("")){
                    // The labels are revealed before parsing, so they stay visible even when an
                    // input then fails to parse.
                    material.setVisibility(View.VISIBLE);
                    unit.setVisibility(View.VISIBLE);
                    paintQty.setVisibility(View.VISIBLE);
                    price.setVisibility(View.VISIBLE);
                    paintPrice.setVisibility(View.VISIBLE);
                    qtyp.setVisibility(View.VISIBLE);
                    totalPaint.setVisibility(View.VISIBLE);
                    paintUnit.setVisibility(View.VISIBLE);
                    priceUnit.setVisibility(View.VISIBLE);
                    try {
                        double tArea = Double.parseDouble(totalArea.getText().toString());
                        // Worked case: an area of 100 over 12 per litre gives 8.3333…
                        double paintNo = tArea / Double.parseDouble(areaPerlitre.getText().toString());
                        // Rounds to two decimals: 8.3333 × 100 = 833.33, which rounds to 833, then
                        // divides back to 8.33.
                        paintNo = Math.round(paintNo*100.0)/100.0;
                        paintQty.setText(String.valueOf(paintNo));
                        // Cost uses the already rounded litres, so 8.33 litres at 150 gives 1249.5
                        // rather than 1250. This local price shadows the TextView field of the
                        // same name within this block.
                        double price = paintNo * Double.parseDouble(costPerLitre.getText().toString());
                        price = Math.round(price*100.0)/100.0;
                        paintPrice.setText(String.valueOf(price));
                        // The keyboard is hidden only after a successful calculation, and only if
                        // an input is currently accepting text.
                        InputMethodManager imm = (InputMethodManager) getSystemService(
                                Context.INPUT_METHOD_SERVICE);
                        // verify if the soft keyboard is open
                        if (imm.isAcceptingText())
                            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                    } catch (NumberFormatException e) {
                        Toast.makeText(PaintActivity.this, "All fields must be numbers", Toast.LENGTH_SHORT).show();
                    }

                }
                else{
                    Toast.makeText(PaintActivity.this, "All fields are necessary", Toast.LENGTH_SHORT).show();
                }
            });
        }
        catch (Exception e){
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Must run before the listeners are attached, because every handler uses these fields.
     */
    private void initialise() {
        totalArea = findViewById(R.id.totalAreap);
        areaPerlitre = findViewById(R.id.areaPerlitre);
        costPerLitre = findViewById(R.id.costPerLitre);
        material = findViewById(R.id.materialp);
        unit = findViewById(R.id.unitp);
        paintQty = findViewById(R.id.totalPaintQty);
        price = findViewById(R.id.price);
        paintPrice = findViewById(R.id.paintPrice);
        qtyp = findViewById(R.id.qtyp);
        totalPaint = findViewById(R.id.totalpaint);
        paintUnit = findViewById(R.id.paintUnit);
        priceUnit = findViewById(R.id.priceUnit);
        paintCalculate = findViewById(R.id.calculatePaint);
        resetPaint = findViewById(R.id.resetPaint);
    }
}
