/*
 * Holds nine string fields and serializes each under its own tag, 0 to 8, in declaration order.
 * writeTo leaves out any field that is null, and readFrom reads the same nine tags back in the
 * same order, replacing each field with readString's result. There is no nested struct or
 * collection, so no static cache is needed.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class BranchDepart extends JceStruct {
    public String branchId = "";
    public String branchName = "";
    public String businessHours = "";
    public String contactNumber = "";
    public String serviceProvince = "";
    public String serviceCity = "";
    public String serviceRegion = "";
    public String serviceAddress = "";
    public String mgContactNumber = "";

    public BranchDepart() {
    }

    /**
     * Keeps the nine arguments in the order given; the parameter order matches tag order 0 to 8,
     * so swapping two arguments still compiles, because all are String, but places the values
     * under the wrong tags.
     */
    public BranchDepart(String branchId, String branchName, String businessHours, String contactNumber, String serviceProvince, String serviceCity, String serviceRegion, String serviceAddress, String mgContactNumber) {
        this.branchId = branchId;
        this.branchName = branchName;
        this.businessHours = businessHours;
        this.contactNumber = contactNumber;
        this.serviceProvince = serviceProvince;
        this.serviceCity = serviceCity;
        this.serviceRegion = serviceRegion;
        this.serviceAddress = serviceAddress;
        this.mgContactNumber = mgContactNumber;
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        // Set before any field is written, so it applies to the whole struct; the value is the one
        // saved from the last readFrom's endRead.
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        String branchId = this.branchId;
        if (branchId != null) {
            jceEncoder.writeString(branchId, 0);
        }
        String branchName = this.branchName;
        if (branchName != null) {
            jceEncoder.writeString(branchName, 1);
        }
        String businessHours = this.businessHours;
        if (businessHours != null) {
            jceEncoder.writeString(businessHours, 2);
        }
        String contactNumber = this.contactNumber;
        if (contactNumber != null) {
            jceEncoder.writeString(contactNumber, 3);
        }
        String serviceProvince = this.serviceProvince;
        if (serviceProvince != null) {
            jceEncoder.writeString(serviceProvince, 4);
        }
        String serviceCity = this.serviceCity;
        if (serviceCity != null) {
            jceEncoder.writeString(serviceCity, 5);
        }
        String serviceRegion = this.serviceRegion;
        if (serviceRegion != null) {
            jceEncoder.writeString(serviceRegion, 6);
        }
        String serviceAddress = this.serviceAddress;
        if (serviceAddress != null) {
            jceEncoder.writeString(serviceAddress, 7);
        }
        // Tag 8 is the highest in use here; writeTo and readFrom must add any new tag in step.
        String mgContactNumber = this.mgContactNumber;
        if (mgContactNumber != null) {
            jceEncoder.writeString(mgContactNumber, 8);
        }
        jceEncoder.endWrite();
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.branchId = jceDecoder.readString(0, false);
        this.branchName = jceDecoder.readString(1, false);
        this.businessHours = jceDecoder.readString(2, false);
        this.contactNumber = jceDecoder.readString(3, false);
        this.serviceProvince = jceDecoder.readString(4, false);
        this.serviceCity = jceDecoder.readString(5, false);
        this.serviceRegion = jceDecoder.readString(6, false);
        this.serviceAddress = jceDecoder.readString(7, false);
        this.mgContactNumber = jceDecoder.readString(8, false);
        // Saving endRead's value lets a decoded branch be re-encoded with the same precision
        // setting.
        this._jce_double_precision_ = jceDecoder.endRead();
    }
}
