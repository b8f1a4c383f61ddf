/*
 * Captures a StockAtSiteActivity and four of its input views when built, then turns each click
 * into a lookUpStock call with them.
 */
package com.alvinor.civilengineerdiary.Activities;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

/**
 * Click listener that forwards its three EditTexts, the Spinner and the clicked view to
 * lookUpStock.
 */
public final class LookUpStockClickListener implements View.OnClickListener {
    public final StockAtSiteActivity stockAtSiteActivity;
    public final EditText stockDate;
    public final EditText stockItem;
    public final EditText stockTotal;
    public final Spinner stockUnit;

    /**
     * The three EditTexts share a type, so a swapped argument compiles yet reaches lookUpStock in
     * the wrong place.
     */
    public LookUpStockClickListener(StockAtSiteActivity stockAtSiteActivity, EditText stockDate, EditText stockItem, EditText stockTotal, Spinner stockUnit) {
        this.stockAtSiteActivity = stockAtSiteActivity;
        this.stockDate = stockDate;
        this.stockItem = stockItem;
        this.stockTotal = stockTotal;
        this.stockUnit = stockUnit;
    }

    @Override
    public final void onClick(View view) {
        // The same stored objects go out on every click, with the clicked view last.
        this.stockAtSiteActivity.lookUpStock(this.stockDate, this.stockItem, this.stockTotal, this.stockUnit, view);
    }
}
