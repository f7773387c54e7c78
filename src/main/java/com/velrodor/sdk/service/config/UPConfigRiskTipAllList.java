/*
 * Outer holder of risk tips: a list of UPConfigRiskTipList at tag 1, each of which holds its own
 * UPConfigRiskTipInfo list, giving two levels of nesting.
 */
package com.velrodor.sdk.service.config;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.ArrayList;
import java.util.List;

public final class UPConfigRiskTipAllList extends JceStruct {
    public List<UPConfigRiskTipList> infos; // 风险提示数组

    public UPConfigRiskTipAllList() {
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        ArrayList list = new ArrayList(1);
        list.add(new UPConfigRiskTipList());
        this.infos = decoder.readList(list, 1, false);
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        // The tag is omitted for an empty list as well as for a null one.
        if (this.infos != null && !this.infos.isEmpty()) {
            encoder.writeList(this.infos, 1);
        }

    }

    public UPConfigRiskTipAllList(List<UPConfigRiskTipList> infos) {
        this.infos = infos;
    }
}
