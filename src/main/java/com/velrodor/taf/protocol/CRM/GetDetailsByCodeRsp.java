/*
 * Carries a reply of a CommonResult at tag 0 and a BranchDepart at tag 1, decoded in one
 * beginRead/endRead pass and encoded in the same order. Both fields start as null, and writeTo
 * leaves out whichever is null.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetDetailsByCodeRsp extends JceStruct {
    /**
     * Sample BranchDepart passed to readStruct for tag 1. The order in which the static fields are
     * declared has no bearing on the tag numbers.
     */
    static BranchDepart cache_branchDepart = new BranchDepart();
    static CommonResult cache_result = new CommonResult();
    public BranchDepart branchDepart;
    public CommonResult result;

    public GetDetailsByCodeRsp() {
        this.result = null;
        this.branchDepart = null;
    }

    public GetDetailsByCodeRsp(CommonResult result, BranchDepart branchDepart) {
        this.result = result;
        this.branchDepart = branchDepart;
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void display(StringBuilder sb, int i) {
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.result = jceDecoder.readStruct(cache_result, 0, false);
        this.branchDepart = jceDecoder.readStruct(cache_branchDepart, 1, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void writeTo(JceEncoder jceEncoder) {
        // The precision flag taken from endRead during readFrom is restored here before any field
        // is written.
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        CommonResult commonResult = this.result;
        if (commonResult != null) {
            jceEncoder.writeStruct(commonResult, 0);
        }
        BranchDepart branchDepart = this.branchDepart;
        if (branchDepart != null) {
            jceEncoder.writeStruct(branchDepart, 1);
        }
        jceEncoder.endWrite();
    }
}
