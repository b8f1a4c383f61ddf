package com.alvinor.civilengineerdiary.Activities;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

/**
 * Click listener that forwards its three EditTexts, the Spinner and the clicked view to
 * lookUpStock.
 */
public final class _$$Lambda$StockAtSiteActivity$Wuj_1sU_qqTImc6xe7l_4j0wusM implements View.OnClickListener {
    public final StockAtSiteActivity f$0;
    public final EditText f$1;
    public final EditText f$2;
    public final EditText f$3;
    public final Spinner f$4;

    public _$$Lambda$StockAtSiteActivity$Wuj_1sU_qqTImc6xe7l_4j0wusM(StockAtSiteActivity stockAtSiteActivity, EditText editText, EditText editText2, EditText editText3, Spinner spinner) {
        this.f$0 = stockAtSiteActivity;
        this.f$1 = editText;
        this.f$2 = editText2;
        this.f$3 = editText3;
        this.f$4 = spinner;
    }

    @Override
    public final void onClick(View view) {
        // The argument order must match that handler's parameters exactly.
        this.f$0.lookUpStock(this.f$1, this.f$2, this.f$3, this.f$4, view);
    }
}
