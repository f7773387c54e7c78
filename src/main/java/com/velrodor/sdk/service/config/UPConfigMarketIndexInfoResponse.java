/*
 * Wraps the list of market indexes at tag 1: readFrom decodes it through a one-instance template
 * list, and writeTo leaves the tag out when the list is null or empty.
 */
package com.velrodor.sdk.service.config;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.ArrayList;
import java.util.List;

public class UPConfigMarketIndexInfoResponse extends JceStruct {
    public List<UPConfigMarketIndexInfo> result;

    public UPConfigMarketIndexInfoResponse() {
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        // The template instance tells readList which element type to create, since the generic
        // type gives it none at run time.
        ArrayList list = new ArrayList(1);
        list.add(new UPConfigMarketIndexInfo());
        this.result = decoder.readList(list, 1, false);
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        if (this.result != null && !this.result.isEmpty()) {
            encoder.writeList(this.result, 1);
        }

    }

    public UPConfigMarketIndexInfoResponse(List<UPConfigMarketIndexInfo> result) {
        this.result = result;
    }
}
