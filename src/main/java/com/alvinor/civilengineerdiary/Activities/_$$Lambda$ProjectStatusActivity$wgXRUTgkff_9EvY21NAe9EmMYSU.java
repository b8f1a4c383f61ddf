package com.alvinor.civilengineerdiary.Activities;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

/**
 * Click listener that passes its stored activity, seven views and the clicked view to
 * saveEdit, in constructor order.
 */
public final class _$$Lambda$ProjectStatusActivity$wgXRUTgkff_9EvY21NAe9EmMYSU implements View.OnClickListener {
    public final ProjectStatusActivity f$0;
    public final EditText f$1;
    public final Spinner f$2;
    public final EditText f$3;
    public final EditText f$4;
    public final EditText f$5;
    public final EditText f$6;
    public final EditText f$7;

    public _$$Lambda$ProjectStatusActivity$wgXRUTgkff_9EvY21NAe9EmMYSU(ProjectStatusActivity projectStatusActivity, EditText editText, Spinner spinner, EditText editText2, EditText editText3, EditText editText4, EditText editText5, EditText editText6) {
        this.f$0 = projectStatusActivity;
        this.f$1 = editText;
        this.f$2 = spinner;
        this.f$3 = editText2;
        this.f$4 = editText3;
        this.f$5 = editText4;
        this.f$6 = editText5;
        this.f$7 = editText6;
    }

    @Override
    public final void onClick(View view) {
        // The argument order must match the handler's parameters: EditText, Spinner, then five
        // EditTexts, then the view.
        this.f$0.saveEdit(this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, view);
    }
}
