/*
 * Defers a call on ProjectStatusActivity until a click: the constructor captures the activity and
 * its input views once, and each click replays them unchanged.
 */
package com.alvinor.civilengineerdiary.Activities;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

/**
 * Click listener that passes its stored activity, seven views and the clicked view to
 * confirmDelete, in constructor order.
 */
public final class ConfirmDeleteClickListener implements View.OnClickListener {
    public final ProjectStatusActivity projectStatusActivity;
    public final EditText activityDelete;
    public final Spinner unitSpinner;
    public final EditText totalQty;
    public final EditText todayQty;
    public final EditText untilQty;
    public final EditText tomQty;
    public final EditText dateStatus;

    /**
     * Six of the arguments are EditTexts, so swapping two still compiles but sends the wrong
     * field; keep the order confirmDelete expects.
     */
    public ConfirmDeleteClickListener(ProjectStatusActivity projectStatusActivity, EditText activityDelete, Spinner unitSpinner, EditText totalQty, EditText todayQty, EditText untilQty, EditText tomQty, EditText dateStatus) {
        this.projectStatusActivity = projectStatusActivity;
        this.activityDelete = activityDelete;
        this.unitSpinner = unitSpinner;
        this.totalQty = totalQty;
        this.todayQty = todayQty;
        this.untilQty = untilQty;
        this.tomQty = tomQty;
        this.dateStatus = dateStatus;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view goes last, and every click passes the same stored view objects, since
        // the final fields are never reassigned.
        this.projectStatusActivity.confirmDelete(this.activityDelete, this.unitSpinner, this.totalQty, this.todayQty, this.untilQty, this.tomQty, this.dateStatus, view);
    }
}
