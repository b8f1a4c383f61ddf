/*
 * Holds a project's name, location, start date and end date as strings, set once through the
 * constructor and read through getters. It implements Serializable so it can be written with Java
 * serialization, and it compares and hashes by all four fields.
 */
package com.alvinor.civilengineerdiary.Models;

import java.io.Serializable;
import java.util.Objects;

public class ProjectBean implements Serializable {

    /**
     * There are no setters, so outside this package the values are fixed after construction.
     */
    String projectName, projectLocation, projectStartdate, ProjectendDat;

    public String getProjectName() {
        return projectName;
    }

    public String getProjectLocation() {
        return projectLocation;
    }

    public String getProjectStartdate() {
        return projectStartdate;
    }

    public String getProjectendDat() {
        return ProjectendDat;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ProjectBean that = (ProjectBean) o;
        // Two projects are equal only when all four strings match exactly, case included.
        return projectName.equals(that.projectName) &&
                projectLocation.equals(that.projectLocation) &&
                projectStartdate.equals(that.projectStartdate) &&
                ProjectendDat.equals(that.ProjectendDat);
    }

    @Override
    public int hashCode() {
        return Objects.hash(projectName, projectLocation, projectStartdate, ProjectendDat);
    }

    @Override
    public String toString() {
        return "ProjectBean{" +
                "projectName='" + projectName + '\'' +
                ", projectLocation='" + projectLocation + '\'' +
                ", projectStartdate='" + projectStartdate + '\'' +
                ", ProjectendDat='" + ProjectendDat + '\'' +
                '}';
    }

    public ProjectBean(String projectName, String projectLocation, String projectStartdate, String projectendDat) {
        this.projectName = projectName;
        this.projectLocation = projectLocation;
        this.projectStartdate = projectStartdate;
        // The field is assigned without this. because its name differs from the parameter by the
        // capital P.
        ProjectendDat = projectendDat;
    }
}
