/*
 * Holds one labour record: a date, a project and eight worker-category strings (masons, carpenters
 * and fitters, each with their helpers, plus bwmasons and bwhelpers). Values come in through the
 * ten-argument constructor and can be read or replaced one field at a time. Equality, hashing and
 * the text form all cover the same ten fields, so two records match only when every field matches.
 */
package com.alvinor.civilengineerdiary.Models;

import java.util.Objects;

public class LabourBean {

    /**
     * All fields are strings, so no value is parsed or checked here; an empty or non-numeric value
     * is stored exactly as given.
     */
    String date, masons, msonsHelpers, carperters, carpenterHelpers, fitters, fitterHelpers, bwmasons, bwhelpers, project;

    /**
     * Arguments follow the field order with project last; because every parameter is a String,
     * swapping two of them still compiles.
     */
    public LabourBean(String date, String masons, String msonsHelpers, String carperters, String carpenterHelpers, String fitters, String fitterHelpers, String bwmasons, String bwhelpers, String project) {
        this.date = date;
        this.masons = masons;
        this.msonsHelpers = msonsHelpers;
        this.carperters = carperters;
        this.carpenterHelpers = carpenterHelpers;
        this.fitters = fitters;
        this.fitterHelpers = fitterHelpers;
        this.bwmasons = bwmasons;
        this.bwhelpers = bwhelpers;
        this.project = project;
    }

    public String getProject() {
        return project;
    }

    public void setProject(String project) {
        this.project = project;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getMasons() {
        return masons;
    }

    public void setMasons(String masons) {
        this.masons = masons;
    }

    public String getMsonsHelpers() {
        return msonsHelpers;
    }

    public void setMsonsHelpers(String msonsHelpers) {
        this.msonsHelpers = msonsHelpers;
    }

    public String getCarperters() {
        return carperters;
    }

    public void setCarperters(String carperters) {
        this.carperters = carperters;
    }

    public String getCarpenterHelpers() {
        return carpenterHelpers;
    }

    public void setCarpenterHelpers(String carpenterHelpers) {
        this.carpenterHelpers = carpenterHelpers;
    }

    public String getFitters() {
        return fitters;
    }

    public void setFitters(String fitters) {
        this.fitters = fitters;
    }

    public String getFitterHelpers() {
        return fitterHelpers;
    }

    public void setFitterHelpers(String fitterHelpers) {
        this.fitterHelpers = fitterHelpers;
    }

    public String getBwmasons() {
        return bwmasons;
    }

    public void setBwmasons(String bwmasons) {
        this.bwmasons = bwmasons;
    }

    public String getBwhelpers() {
        return bwhelpers;
    }

    public void setBwhelpers(String bwhelpers) {
        this.bwhelpers = bwhelpers;
    }

    @Override
    public boolean equals(Object o) {
        // The same reference gives true at once; null, or any different runtime class including a
        // subclass, gives false before the cast.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        LabourBean that = (LabourBean) o;
        // Fields are compared with String.equals, so matching is exact and case-sensitive, with no
        // trimming.
        return date.equals(that.date) &&
                masons.equals(that.masons) &&
                msonsHelpers.equals(that.msonsHelpers) &&
                carperters.equals(that.carperters) &&
                carpenterHelpers.equals(that.carpenterHelpers) &&
                fitters.equals(that.fitters) &&
                fitterHelpers.equals(that.fitterHelpers) &&
                bwmasons.equals(that.bwmasons) &&
                bwhelpers.equals(that.bwhelpers) &&
                project.equals(that.project);
    }

    @Override
    public int hashCode() {
        // Hashes the same ten fields that equals compares, so equal records always produce equal
        // hash codes in sets and maps.
        return Objects.hash(date, masons, msonsHelpers, carperters, carpenterHelpers, fitters, fitterHelpers, bwmasons, bwhelpers, project);
    }

    @Override
    public String toString() {
        // Every field is printed in single quotes, and a null field appears as null.
        return "LabourBean{" +
                "date='" + date + '\'' +
                ", masons='" + masons + '\'' +
                ", msonsHelpers='" + msonsHelpers + '\'' +
                ", carperters='" + carperters + '\'' +
                ", carpenterHelpers='" + carpenterHelpers + '\'' +
                ", fitters='" + fitters + '\'' +
                ", fitterHelpers='" + fitterHelpers + '\'' +
                ", bwmasons='" + bwmasons + '\'' +
                ", bwhelpers='" + bwhelpers + '\'' +
                ", project='" + project + '\'' +
                '}';
    }
}
