/*
 * Works out reinforcement bar quantities from a bar length, a number of bars and a price per MT.
 * The spinner's selected diameter picks one branch of a switch, and each branch applies its own
 * fixed kg-per-metre figure. Each branch then writes total length, unit weight, total weight in MT
 * and total cost into labels. initialise looks up every view and must run after setContentView.
 * The reset button restores the label prefixes that initialise first wrote and empties the three
 * input boxes. Empty input is refused before any parsing, and text that is not a number is refused
 * in the calculate listener.
 */
package com.alvinor.civilengineerdiary.Activities;

import android.content.Context;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.alvinor.civilengineerdiary.R;

public class BbsActivity extends AppCompatActivity {
    /**
     * The selected item's text is matched against the case labels in the calculate listener. Each
     * entry in the array set up in onCreate must therefore equal a case label exactly, because an
     * entry with no matching case would change nothing and show no message.
     */
    Spinner spinnerDia;
    /**
     * Both inputs are parsed as decimals, so fractional counts are accepted, and their product is
     * the total length in metres.
     */
    EditText totalNos,length;
    /**
     * All of these are result labels except costMt, which is read as the price per MT and is
     * cleared on reset like the input boxes.
     */
    TextView totalLengthInMtr,unitWeight,totalWeight,costMt,totalCost;
    Button calculateSteelQty,resetSteelQty;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before initialise, because findViewById only searches views
        // that are already set as content.
        setContentView(R.layout.activity_bbs);
        // This catch only covers setup, such as a missing view. Exceptions thrown later inside the
        // click listeners are not caught here.
        try {
            initialise();
            String[] s={"8mm","10mm","12mm","16mm","20mm","25mm","32mm"};
            ArrayAdapter<String> adapter=new ArrayAdapter<>(BbsActivity.this, android.R.layout.simple_spinner_dropdown_item,s);
            spinnerDia.setAdapter(adapter);

            // The spinner selection is kept, so only the labels and the three inputs return to
            // their first state.
            resetSteelQty.setOnClickListener(view -> {
                totalLengthInMtr.setText("Total Length in mtr : ");
                unitWeight.setText("Unit Weight: ");
                totalWeight.setText("Total Weight: ");
                totalCost.setText("Total cost: ");
                length.setText("");
                costMt.setText("");
                totalNos.setText("");
            });
            calculateSteelQty.setOnClickListener(view -> {
                // Only emptiness is checked here. Text that is not a number, such as a lone decimal
                // point, is refused with a message when Double.parseDouble meets it below.
                if (!(length.getText().toString().equals(""))&&!(costMt.getText().toString().equals(""))&&
                        !(totalNos.getText().toString().equals(""))) {
                    // This catches a NumberFormatException from any parse in whichever case runs.
                    try {
                        switch (spinnerDia.getSelectedItem().toString()) {

                            // For example, with length 12, nos 10 and cost 60000: total length
                            // 120.0 mtr, weight 0.0474 MT and cost 2844.0.
                            case "8mm": {
                                try {
                                    InputMethodManager inputManager = (InputMethodManager)
                                            getSystemService(Context.INPUT_METHOD_SERVICE);

                                    // getCurrentFocus returns null when no view has focus. The
                                    // resulting exception is caught below, its message is toasted,
                                    // and the calculation still goes on.
                                    inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                                } catch (Exception e) {
                                    Toast.makeText(BbsActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                                double lengthOfRod = Double.parseDouble(length.getText().toString());
                                double nos = Double.parseDouble(totalNos.getText().toString());
                                // Only this branch rounds the total length to two decimals before
                                // the weight uses it: 12 × 10 × 100 = 12000, rounded and divided
                                // by 100, gives 120.0.
                                double totalLengthCal = Math.round(lengthOfRod * nos * 100) / 100.0d;
                                // Metres times kg per metre gives kg. Rounding kg × 100 and
                                // dividing by 100000 keeps kg to two decimals and turns them into
                                // MT, up to five decimals: 120 × 0.395 = 47.4 kg → 4740 → 0.0474.
                                double totalWt = Math.round(totalLengthCal * .395 * 100) / 100000d;
                                totalLengthInMtr.setText("Total Length : " + totalLengthCal + " mtr");
                                unitWeight.setText("Unit Weight: 0.395 kg/mtr");
                                totalWeight.setText("Total Weight: "+totalWt+"MT");
                                // The cost is parsed only after the length and weight labels are
                                // written. A non-numeric cost therefore shows the message while
                                // those two labels already hold new values and the cost label
                                // keeps its old text.
                                double costOfRod = Double.parseDouble(costMt.getText().toString());
                                // Only this branch keeps the cost to two decimals: 0.0474 × 60000
                                // = 2844 → 284400 → 2844.0.
                                double cost = Math.round(totalWt*costOfRod*100)/100.0d;
                                totalCost.setText("Total cost: "+cost);
                            }
                            break;
                            case "10mm": {
                                try {
                                    InputMethodManager inputManager = (InputMethodManager)
                                            getSystemService(Context.INPUT_METHOD_SERVICE);

                                    inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                                } catch (Exception e) {
                                    Toast.makeText(BbsActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                                double lengthOfRod = Double.parseDouble(length.getText().toString());
                                double nos = Double.parseDouble(totalNos.getText().toString());
                                // The length is left unrounded for both the label and the weight,
                                // so the label can show double noise, as 2.1 × 3 gives
                                // 6.300000000000001.
                                double totalLengthCal = lengthOfRod * nos;
                                double totalWt = Math.round(totalLengthCal * .617 * 100) / 100000d;
                                totalLengthInMtr.setText("Total Length in mtr : " + String.valueOf(totalLengthCal));
                                unitWeight.setText("Unit Weight: 0.617 kg/mtr");
                                totalWeight.setText("Total Weight: "+totalWt+"MT");
                                double costOfRod = Double.parseDouble(costMt.getText().toString());
                                // Math.round gives a whole number widened back to double, so the
                                // label ends in ".0". For length 10 and nos 10: 100 m × 0.617 =
                                // 61.7 kg → 0.0617 MT, and × 60000 gives 3702.0.
                                double cost = Math.round(totalWt * costOfRod);
                                totalCost.setText("Total cost: " + String.valueOf(cost));
                            }
                            break;
                            case "12mm": {
                                try {
                                    InputMethodManager inputManager = (InputMethodManager)
                                            getSystemService(Context.INPUT_METHOD_SERVICE);

                                    inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                                } catch (Exception e) {
                                    Toast.makeText(BbsActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                                double lengthOfRod = Double.parseDouble(length.getText().toString());
                                double nos = Double.parseDouble(totalNos.getText().toString());
                                double totalLengthCal = lengthOfRod * nos;
                                // From this branch on, the rounded length is used only for the
                                // label. The weight is still taken from the unrounded product.
                                double totalLength = Math.round(totalLengthCal*100)/100.0d;
                                // For 120 m: 120 × 0.888 = 106.56 kg → 10656 → 0.10656 MT.
                                double totalWt = Math.round(totalLengthCal * .888 * 100) / 100000d;
                                totalLengthInMtr.setText("Total Length in mtr : " + String.valueOf(totalLength));
                                unitWeight.setText("Unit Weight: 0.888 kg/mtr");
                                totalWeight.setText("Total Weight: "+totalWt+"MT");
                                double costOfRod = Double.parseDouble(costMt.getText().toString());
                                double cost = Math.round(totalWt * costOfRod);
                                totalCost.setText("Total cost: " + String.valueOf(cost));
                            }
                            break;
                            case "16mm" : {
                                try {
                                    InputMethodManager inputManager = (InputMethodManager)
                                            getSystemService(Context.INPUT_METHOD_SERVICE);

                                    inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                                } catch (Exception e) {
                                    Toast.makeText(BbsActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                                double lengthOfRod = Double.parseDouble(length.getText().toString());
                                double nos = Double.parseDouble(totalNos.getText().toString());
                                double totalLengthCal = lengthOfRod * nos;
                                double totalLength = Math.round(totalLengthCal*100)/100.0d;
                                // The steps are the same as in the 12mm branch, only with 1.58 kg
                                // per metre: 120 m gives 189.6 kg, shown as 0.1896 MT.
                                double totalWt = Math.round(totalLengthCal * 1.58 * 100) / 100000d;
                                totalLengthInMtr.setText("Total Length in mtr : " + String.valueOf(totalLength));
                                unitWeight.setText("Unit Weight: 1.58 kg/mtr");
                                totalWeight.setText("Total Weight: "+totalWt+"MT");
                                double costOfRod = Double.parseDouble(costMt.getText().toString());
                                double cost = Math.round(totalWt * costOfRod);
                                totalCost.setText("Total cost: " + String.valueOf(cost));
                            }
                            break;
                            case "20mm" : {
                                try {
                                    InputMethodManager inputManager = (InputMethodManager)
                                            getSystemService(Context.INPUT_METHOD_SERVICE);

                                    inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                                } catch (Exception e) {
                                    Toast.makeText(BbsActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                                double lengthOfRod = Double.parseDouble(length.getText().toString());
                                double nos = Double.parseDouble(totalNos.getText().toString());
                                double totalLengthCal = lengthOfRod * nos;
                                double totalLength = Math.round(totalLengthCal*100)/100.0d;
                                // For 120 m: 120 × 2.47 = 296.4 kg → 0.2964 MT.
                                double totalWt = Math.round(totalLengthCal * 2.47 * 100) / 100000d;
                                totalLengthInMtr.setText("Total Length in mtr : " + String.valueOf(totalLength));
                                unitWeight.setText("Unit Weight: 2.47 kg/mtr");
                                totalWeight.setText("Total Weight: "+totalWt+"MT");
                                double costOfRod = Double.parseDouble(costMt.getText().toString());
                                double cost = Math.round(totalWt * costOfRod);
                                totalCost.setText("Total cost: " + String.valueOf(cost));
                            }
                            break;
                            case "25mm" : {
                                try {
                                    InputMethodManager inputManager = (InputMethodManager)
                                            getSystemService(Context.INPUT_METHOD_SERVICE);

                                    inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                                } catch (Exception e) {
                                    Toast.makeText(BbsActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                                double lengthOfRod = Double.parseDouble(length.getText().toString());
                                double nos = Double.parseDouble(totalNos.getText().toString());
                                double totalLengthCal = lengthOfRod * nos;
                                double totalLength = Math.round(totalLengthCal*100)/100.0d;
                                // For 120 m: 120 × 3.85 = 462.0 kg → 0.462 MT.
                                double totalWt = Math.round(totalLengthCal * 3.85 * 100) / 100000d;
                                totalLengthInMtr.setText("Total Length in mtr : " + String.valueOf(totalLength));
                                unitWeight.setText("Unit Weight: 3.85 kg/mtr");
                                totalWeight.setText("Total Weight: "+totalWt+"MT");
                                double costOfRod = Double.parseDouble(costMt.getText().toString());
                                double cost = Math.round(totalWt * costOfRod);
                                totalCost.setText("Total cost: " + String.valueOf(cost));
                            }
                            break;
                            case "32mm" : {
                                try {
                                    InputMethodManager inputManager = (InputMethodManager)
                                            getSystemService(Context.INPUT_METHOD_SERVICE);

                                    inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                                } catch (Exception e) {
                                    Toast.makeText(BbsActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                                double lengthOfRod = Double.parseDouble(length.getText().toString());
                                double nos = Double.parseDouble(totalNos.getText().toString());
                                double totalLengthCal = lengthOfRod * nos;
                                double totalLength = Math.round(totalLengthCal*100)/100.0d;
                                // For 120 m: 120 × 6.32 = 758.4 kg → 0.7584 MT. With a cost of
                                // 60000 that rounds to 45504.0.
                                double totalWt = Math.round(totalLengthCal * 6.32 * 100) / 100000d;
                                totalLengthInMtr.setText("Total Length in mtr : " + String.valueOf(totalLength));
                                unitWeight.setText("Unit Weight: 6.32 kg/mtr");
                                totalWeight.setText("Total Weight: "+totalWt+"MT");
                                double costOfRod = Double.parseDouble(costMt.getText().toString());
                                double cost = Math.round(totalWt * costOfRod);
                                totalCost.setText("Total cost: " + String.valueOf(cost));
                            }
                        }
                    } catch (NumberFormatException e) {
                        // Any parse in the chosen branch can reach this, including the cost parse
                        // that comes after some labels are already updated.
                        Toast.makeText(BbsActivity.this,"Length,Cost and Nos must be numbers",Toast.LENGTH_SHORT).show();
                    }
                }else {
                    // This is reached when at least one of the three inputs is exactly empty. Text
                    // made only of spaces is not empty, so it goes on to the parse instead.
                    Toast.makeText(BbsActivity.this,"Length,Cost and Nos parameters cannot be empty",Toast.LENGTH_SHORT).show();
                }
            });
        }
        catch(Exception e){
            Toast.makeText(BbsActivity.this,e.getMessage(),Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The fields are bound to their layout ids, and the four result labels get their prefix text.
     * If an id is absent from the inflated layout, findViewById returns null, and the setText
     * calls here throw into onCreate's outer catch.
     */
    public void initialise() {
        spinnerDia=findViewById(R.id.spinnerDia);
        totalNos=findViewById(R.id.totalNos);
        length=findViewById(R.id.lengthMtr);
        totalLengthInMtr=findViewById(R.id.totalLengthInMtr);
        unitWeight=findViewById(R.id.unitWeight);
        totalWeight=findViewById(R.id.totalWeight);
        costMt=findViewById(R.id.costMt);
        totalCost=findViewById(R.id.totalCost);
        calculateSteelQty=findViewById(R.id.calculateSteelQty);
        resetSteelQty=findViewById(R.id.resetSteelQty);
        totalLengthInMtr.setText("Total Length in mtr : ");
        unitWeight.setText("Unit Weight: ");
        totalWeight.setText("Total Weight: ");
        totalCost.setText("Total cost: ");
    }
}
