/*
 * Nine String fields are set once in the constructor and read through getters, with no setters.
 * All nine parameters have the same type, so swapping two arguments still compiles and silently
 * stores the values in the wrong fields.
 */
package com.alvinor.civilengineerdiary.Models;

/**
 * One activity's status on one date of a project. Quantities are held as the text typed.
 */
public class ProjectStatusBean {

    /**
     * Completion is also text; nothing here checks it as a number or keeps it within a range, and
     * each quantity is stored without checks.
     */
    String activity, unit, totalQty, todayWorkQty, untillTodayworkQty, planQty, completion, project, date;

    public ProjectStatusBean(String activity, String unit, String totalQty, String todayWorkQty, String untillTodayworkQty, String planQty, String completion, String project, String date) {
        this.activity = activity;
        this.unit = unit;
        this.totalQty = totalQty;
        this.todayWorkQty = todayWorkQty;
        this.untillTodayworkQty = untillTodayworkQty;
        this.planQty = planQty;
        this.completion = completion;
        this.project = project;
        this.date = date;
    }

    public String getActivity() {
        return activity;
    }

    public String getUnit() {
        return unit;
    }

    public String getTotalQty() {
        return totalQty;
    }

    public String getTodayWorkQty() {
        return todayWorkQty;
    }

    public String getUntillTodayworkQty() {
        return untillTodayworkQty;
    }

    public String getPlanQty() {
        return planQty;
    }

    public String getCompletion() {
        return completion;
    }

    public String getProject() {
        return project;
    }

    public String getDate() {
        return date;
    }
}
