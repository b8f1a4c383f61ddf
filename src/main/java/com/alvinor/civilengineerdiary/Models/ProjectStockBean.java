/*
 * Five Strings fixed by the constructor and read through getters; the quantity is kept as text,
 * and the project and date sit on the bean itself.
 */
package com.alvinor.civilengineerdiary.Models;

/**
 * One stock item of a project on one date.
 */
public class ProjectStockBean {

    String item, unit, totalqty, project, date;

    public ProjectStockBean(String item, String unit, String totalqty, String project, String date) {
        this.item = item;
        this.unit = unit;
        this.totalqty = totalqty;
        this.project = project;
        this.date = date;
    }

    public String getItem() {
        return item;
    }

    public String getUnit() {
        return unit;
    }

    public String getTotalqty() {
        return totalqty;
    }

    public String getProject() {
        return project;
    }

    public String getDate() {
        return date;
    }
}
