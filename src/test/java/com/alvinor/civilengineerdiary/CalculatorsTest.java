/*
 * Each test launches one calculator screen through the shared launch helper, types values into its
 * fields, clicks calculate and compares the text shown. Input that is not a number is entered as
 * "." and must produce a toast. Reset buttons must restore the default inputs and blank the rest.
 * Several result views start GONE and must become VISIBLE after a successful calculation.
 */
package com.alvinor.civilengineerdiary;

import static com.alvinor.civilengineerdiary.TestSupport.*;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.alvinor.civilengineerdiary.Activities.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The five calculators: concrete, steel (BBS), brickwork, paint and plastering. */
@RunWith(RobolectricTestRunner.class)
public class CalculatorsTest {

    /**
     * Reads a view's text as a String; it also works for EditText fields, since EditText extends
     * TextView.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void assertShown(Activity a, int visibility, int... ids) {
        for (int id : ids) {
            // The resource entry name is the failure message, so a report names the view that has
            // the wrong visibility.
            assertEquals(a.getResources().getResourceEntryName(id), visibility, a.findViewById(id).getVisibility());
        }
    }

    private static View root(Activity a) {
        // The window's top view, which is passed to type and click as the root holding every
        // field.
        return a.getWindow().getDecorView();
    }

    @Test
    public void concreteGradeAndVolumeRevealRowsWithQuantities() {
        ConcreteCalculatorActivity c = launch(ConcreteCalculatorActivity.class, null);
        Spinner grade = c.findViewById(R.id.spinnerConcreteRatio);
        StringBuilder grades = new StringBuilder();
        for (int i = 0; i < grade.getCount(); i++) grades.append(grade.getItemAtPosition(i)).append(' ');
        // Positions follow this list, so position 0 is M10 and position 6 is M40 below.
        assertEquals("M10 M15 M20 M25 M30 M35 M40 ", grades.toString());
        int[] rows = {R.id.material, R.id.Quantity, R.id.concreteUnit, R.id.cement, R.id.cementQty, R.id.cementUnit,
                R.id.sand, R.id.sandQty, R.id.sandunit, R.id.coarseaggregate, R.id.caqty, R.id.caUnit,
                R.id.water, R.id.waterQty, R.id.waterunit};
        assertShown(c, View.GONE, rows);
        // With M10 and a volume of 2, the expected cement, sand, coarse aggregate and water are
        // 9.0, 23.0, 41.0 and 244.0.
        grade.setSelection(0);
        type(root(c), R.id.concreteVolume, "2");
        click(root(c), R.id.calculateConcreteMix);
        assertShown(c, View.VISIBLE, rows);
        assertEquals("9.0", text(c, R.id.cementQty));
        assertEquals("23.0", text(c, R.id.sandQty));
        assertEquals("41.0", text(c, R.id.caqty));
        assertEquals("244.0", text(c, R.id.waterQty));
        // The volume field still holds 2, so only the grade changes between the two runs.
        grade.setSelection(6);
        click(root(c), R.id.calculateConcreteMix);
        assertEquals("51.0 11.0 20.0 1394.0", text(c, R.id.cementQty) + " " + text(c, R.id.sandQty) + " "
                + text(c, R.id.caqty) + " " + text(c, R.id.waterQty));
        type(root(c), R.id.concreteVolume, ".");
        click(root(c), R.id.calculateConcreteMix);
        assertEquals("Please Enter Concrete Volume", toast());
    }

    @Test
    public void steelWeightAndCostForDiameterLengthAndBars() {
        BbsActivity b = launch(BbsActivity.class, null);
        ((Spinner) b.findViewById(R.id.spinnerDia)).setSelection(0);
        type(root(b), R.id.lengthMtr, "12");
        type(root(b), R.id.totalNos, "10");
        type(root(b), R.id.costMt, "60000");
        click(root(b), R.id.calculateSteelQty);
        // Weight and cost agree: 0.0474 MT × 60000 = 2844.0.
        assertEquals("Total Weight: 0.0474MT", text(b, R.id.totalWeight));
        assertEquals("Total cost: 2844.0", text(b, R.id.totalCost));
        type(root(b), R.id.lengthMtr, ".");
        click(root(b), R.id.calculateSteelQty);
        assertEquals("Length,Cost and Nos must be numbers", toast());
    }

    @Test
    public void brickworkWithDefaultBrickAndMixThenResetRestoresThem() {
        BrickWorkActivity w = launch(BrickWorkActivity.class, null);
        type(root(w), R.id.brickVolume, "1");
        click(root(w), R.id.calculateBrickwork);
        // The defaults alone (the brick size and 1:6 mix that reset restores below) give 579
        // bricks and 2.0 for cement from a volume of 1.
        assertEquals("579", text(w, R.id.brickQty));
        assertEquals("2.0", text(w, R.id.cementQty));
        type(root(w), R.id.brickVolume, ".");
        click(root(w), R.id.calculateBrickwork);
        assertEquals("All fields must be numbers", toast());
        type(root(w), R.id.brickLength, "0.23");
        type(root(w), R.id.brickWidth, "0.11");
        type(root(w), R.id.brickHeight, "0.07");
        type(root(w), R.id.cementRatio, "2");
        type(root(w), R.id.sandRatio, "4");
        // The string joins the five defaults, then the volume and three results, all of which must
        // be empty; that is why "|||" follows "6 " directly.
        click(root(w), R.id.resetBrickWork);
        assertEquals("0.215 0.102 0.065 1 6 |||", text(w, R.id.brickLength) + " " + text(w, R.id.brickWidth) + " "
                + text(w, R.id.brickHeight) + " " + text(w, R.id.cementRatio) + " " + text(w, R.id.sandRatio) + " "
                + text(w, R.id.brickVolume) + "|" + text(w, R.id.brickQty) + "|" + text(w, R.id.cementQty) + "|"
                + text(w, R.id.sandQtyb));
    }

    @Test
    public void paintRevealsLabelsWithLitresAndPrice() {
        PaintActivity p = launch(PaintActivity.class, null);
        int[] labels = {R.id.materialp, R.id.qtyp, R.id.unitp, R.id.totalpaint, R.id.totalPaintQty, R.id.paintUnit,
                R.id.price, R.id.paintPrice, R.id.priceUnit};
        assertShown(p, View.GONE, labels);
        type(root(p), R.id.totalAreap, "100");
        type(root(p), R.id.areaPerlitre, "12");
        type(root(p), R.id.costPerLitre, "250");
        click(root(p), R.id.calculatePaint);
        assertShown(p, View.VISIBLE, labels);
        // 100 / 12 = 8.333..., shown to two decimals.
        assertEquals("8.33", text(p, R.id.totalPaintQty));
        // 8.33 × 250 = 2082.5, so the price must come from the two-decimal litres; 8.333... would
        // give about 2083.33.
        assertEquals("2082.5", text(p, R.id.paintPrice));
        // A lone "." fills the field but is not a number, so it gets the numbers message rather
        // than the empty-field message of the last test.
        type(root(p), R.id.areaPerlitre, ".");
        click(root(p), R.id.calculatePaint);
        assertEquals("All fields must be numbers", toast());
    }

    @Test
    public void plasteringWithDefaultsThenResetRestoresThem() {
        PlasteringActivity p = launch(PlasteringActivity.class, null);
        type(root(p), R.id.totalAreap, "100");
        click(root(p), R.id.calculatePlaster);
        // The defaults 12, 1, 6 and 20, which reset restores below, with an area of 100 give
        // cement 8 and sand 3199.
        assertEquals("8", text(p, R.id.cementQtyp));
        assertEquals("3199", text(p, R.id.sandQtyP));
        type(root(p), R.id.wastage, ".");
        click(root(p), R.id.calculatePlaster);
        assertEquals("All Fields must be numbers", toast());
        type(root(p), R.id.plasterThickness, "15");
        type(root(p), R.id.cementRatiop, "2");
        type(root(p), R.id.sandRatiop, "4");
        type(root(p), R.id.wastage, "10");
        click(root(p), R.id.resetPlaster);
        // The four defaults return, and the area and both results must be blank, which gives "||"
        // at the end.
        assertEquals("12 1 6 20 ||", text(p, R.id.plasterThickness) + " " + text(p, R.id.cementRatiop) + " "
                + text(p, R.id.sandRatiop) + " " + text(p, R.id.wastage) + " " + text(p, R.id.totalAreap) + "|"
                + text(p, R.id.cementQtyp) + "|" + text(p, R.id.sandQtyP));
    }

    @Test
    public void emptyFieldIsRefusedWithMessage() {
        PaintActivity p = launch(PaintActivity.class, null);
        type(root(p), R.id.totalAreap, "100");
        type(root(p), R.id.areaPerlitre, "12");
        click(root(p), R.id.calculatePaint);
        // Only costPerLitre is left empty, and it gets a different message from the "." case.
        assertEquals("All fields are necessary", toast());
        assertShown(p, View.GONE, R.id.totalPaintQty, R.id.paintPrice);
    }
}
