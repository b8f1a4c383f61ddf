/*
 * Estimates bricks, cement and sand for a brickwork volume from one brick's three dimensions and a
 * cement-to-sand mortar ratio. A quarter of the entered volume is taken as mortar and the rest as
 * brick. The brick count divides that rest by one brick's volume and adds ten percent. Cement and
 * sand each take their share of the ratio of the mortar volume, scaled by fixed factors and
 * rounded up. Reset puts back preset dimensions and a 1:6 ratio.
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

public class BrickWorkActivity extends AppCompatActivity {
    /**
     * All six inputs are parsed as decimals, and the three dimensions multiply together into the
     * volume of one brick.
     */
    EditText brickLength,brickWidth,brickHeight,brickVolume,cementRatio,sandRatio;
    TextView material,bricks,cement,sand,qty,brickQty,cementQty,sandQtyb,unit,brickUnit,sandUnit,cementUnit;
    Button resetBrickwork,calculateBrickwork;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brick_work);
        try {
            initialise();
            // Reset does not clear the inputs: it refills the dimensions and ratio with preset
            // values and empties only the volume and the three results.
            resetBrickwork.setOnClickListener(view -> {
                brickLength.setText("0.215");
                brickWidth.setText("0.102");
                brickHeight.setText("0.065");
                brickVolume.setText("");
                brickQty.setText("");
                sandQtyb.setText("");
                cementQty.setText("");
                cementRatio.setText("1");
                sandRatio.setText("6");
            });
            calculateBrickwork.setOnClickListener(view -> {
                // All six inputs must be non-empty before parsing starts. Non-numeric text is then
                // reported by the catch below.
                if (!(brickLength.getText().toString().equals(""))&&!(brickWidth.getText().toString().equals(""))&&
                        !(brickHeight.getText().toString().equals(""))&&!(brickVolume.getText().toString().equals(""))&&
                        !(cementRatio.getText().toString().equals(""))&&!(sandRatio.getText().toString().equals(""))) {
                    try {
                        //Volume of one brick
                        double oneBrickVolume = Double.parseDouble(brickLength.getText().toString()) * Double.parseDouble(brickWidth.getText().toString())
                                * Double.parseDouble(brickHeight.getText().toString());
                        Log.d("OneBrick volume = ", String.valueOf(oneBrickVolume));
                        double totalVolume = Double.parseDouble(brickVolume.getText().toString());
                        Log.d("total volume = ", String.valueOf(totalVolume));
                        // With a volume of 1, the mortar is 0.25 and the net brickwork is 0.75.
                        double mortarVolume = 0.25 * totalVolume;
                        Log.d("mortar volume = ", String.valueOf(mortarVolume));
                        double netBrickwork = totalVolume - mortarVolume;
                        Log.d("netBrickwork = ", String.valueOf(netBrickwork));
                        // With the preset dimensions, one brick is 0.215 × 0.102 × 0.065 =
                        // 0.00142545. For a volume of 1: 0.75 / 0.00142545 ≈ 526.15, × 1.1 ≈
                        // 578.77, which rounds to 579.
                        int noOfBricks = (int) Math.round((netBrickwork / oneBrickVolume) * 1.1);
                        Log.d("No of bricks = ", String.valueOf(noOfBricks));
                        brickQty.setText(String.valueOf(noOfBricks));
                        //cementRatio
                        double datacementRatio = Double.parseDouble(cementRatio.getText().toString());
                        double dataSandRatio = Double.parseDouble(sandRatio.getText().toString());
                        double totalRatio = datacementRatio + dataSandRatio;
                        // This is evaluated left to right, and × 100 / 5000 equals dividing by 50,
                        // then rounding up. For ratio 1:6 and volume 1: 1 × 0.25 × 1.27 × 1440 / 7
                        // ≈ 65.31, / 50 ≈ 1.31, so 2.0.
                        double bagsofCement = Math.ceil(datacementRatio * mortarVolume * 1.27 * 1440.0 / totalRatio * 100.0 / 5000.0);
                        cementQty.setText(String.valueOf(bagsofCement));
                        Log.d("Cement = ", String.valueOf(bagsofCement));
                        //sand
                        double sand = Math.ceil(dataSandRatio * mortarVolume * 1.27 * 1920.0 / totalRatio * 100.0 * 0.015) / 100.0;
                        sandQtyb.setText(String.valueOf(sand));
                        Log.d("Sand = ", String.valueOf(sand));
                        // The keyboard is hidden only after every result is shown, and only when
                        // the input method reports it is accepting text.
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm.isAcceptingText()) {
                            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                        }
                    } catch (NumberFormatException e) {
                        Toast.makeText(BrickWorkActivity.this,"All fields must be numbers",Toast.LENGTH_SHORT).show();
                    }
                }else {
                    Toast.makeText(BrickWorkActivity.this,"All fields are required",Toast.LENGTH_SHORT).show();
                }
            });
        }
        catch(Exception e){
            Toast.makeText(BrickWorkActivity.this,e.getMessage(),Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only the fields read or written by the listeners matter to the calculation. This must run
     * after setContentView so that the ids resolve.
     */
    public void initialise(){
        brickLength=findViewById(R.id.brickLength);
        brickWidth=findViewById(R.id.brickWidth);
        brickHeight=findViewById(R.id.brickHeight);
        brickVolume=findViewById(R.id.brickVolume);
        cementRatio=findViewById(R.id.cementRatio);
        sandRatio=findViewById(R.id.sandRatio);
        material=findViewById(R.id.materialB);
        bricks=findViewById(R.id.totalpaint);
        cement=findViewById(R.id.price);
        sand=findViewById(R.id.Sand);
        qty=findViewById(R.id.qtyB);
        brickQty=findViewById(R.id.brickQty);
        cementQty=findViewById(R.id.cementQty);
        sandQtyb=findViewById(R.id.sandQtyb);
        unit=findViewById(R.id.unitB);
        brickUnit=findViewById(R.id.paintUnit);
        sandUnit=findViewById(R.id.sandUnitb);
        cementUnit=findViewById(R.id.priceUnit);
        calculateBrickwork=findViewById(R.id.calculateBrickwork);
        resetBrickwork=findViewById(R.id.resetBrickWork);
    }
}
