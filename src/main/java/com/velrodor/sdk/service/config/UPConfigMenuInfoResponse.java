/*
 * Wraps a list of UPConfigMenuInfo at tag 1, decoding it through a one-element template list and
 * omitting the tag on write when the list is null or empty.
 */
package com.velrodor.sdk.service.config;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.ArrayList;
import java.util.List;

public class UPConfigMenuInfoResponse extends JceStruct {
    public List<UPConfigMenuInfo> result;

    public UPConfigMenuInfoResponse() {
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        // Without the template instance readList would have no element type to build, because the
        // List type parameter is erased.
        ArrayList list = new ArrayList(1);
        list.add(new UPConfigMenuInfo());
        this.result = decoder.readList(list, 1, false);
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        if (this.result != null && !this.result.isEmpty()) {
            encoder.writeList(this.result, 1);
        }

    }

    public UPConfigMenuInfoResponse(List<UPConfigMenuInfo> result) {
        this.result = result;
    }

}
