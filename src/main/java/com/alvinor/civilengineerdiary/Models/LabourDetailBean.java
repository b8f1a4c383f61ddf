/*
 * Built in a single constructor call and read through getters; with no setters, changing a
 * worker's details means building a new bean.
 */
package com.alvinor.civilengineerdiary.Models;

/**
 * One worker's details. Every field is held as a String; the project is passed beside the bean.
 */
public class LabourDetailBean {

    /**
     * Age and both phone numbers are Strings too, so nothing here checks them as numbers; each
     * value is kept exactly as passed, null included.
     */
    String name, age, phoneNo, contractorName, contractorPhone, labourid, labourAddress;

    public LabourDetailBean(String name, String age, String phoneNo, String contractorName, String contractorPhone, String labourid, String labourAddress) {
        this.name = name;
        this.age = age;
        this.phoneNo = phoneNo;
        this.contractorName = contractorName;
        this.contractorPhone = contractorPhone;
        this.labourid = labourid;
        this.labourAddress = labourAddress;
    }

    public String getName() {
        return name;
    }

    public String getAge() {
        return age;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public String getContractorName() {
        return contractorName;
    }

    public String getContractorPhone() {
        return contractorPhone;
    }

    public String getLabourid() {
        return labourid;
    }

    public String getLabourAddress() {
        return labourAddress;
    }
}
