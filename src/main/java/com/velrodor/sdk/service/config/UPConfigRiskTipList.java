/*
 * Groups risk tips under a type int at tag 1 with a list of UPConfigRiskTipInfo at tag 2, and is
 * itself the element type of UPConfigRiskTipAllList.
 */
package com.velrodor.sdk.service.config;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.ArrayList;
import java.util.List;

/**
 * 风险提示数组的结构体
 */
public final class UPConfigRiskTipList extends JceStruct {
    public int type; // 母版id；0-主板 1-创业板 2-科创板
    public List<UPConfigRiskTipInfo> infos; // 风险提示数组

    public UPConfigRiskTipList() {
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        this.type = decoder.readInt(this.type, 1, false);
        // readList gets a one-element template holding a fresh UPConfigRiskTipInfo so it knows
        // what type to build for each entry.
        ArrayList list = new ArrayList(1);
        list.add(new UPConfigRiskTipInfo());
        this.infos = decoder.readList(list, 2, false);
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        // The type int is always written; the list is written only when it is non-null and
        // non-empty.
        encoder.writeInt(this.type, 1);
        if (this.infos != null && !this.infos.isEmpty()) {
            encoder.writeList(this.infos, 2);
        }

    }

    public UPConfigRiskTipList(int type, List<UPConfigRiskTipInfo> infos) {
        this.type = type;
        this.infos = infos;
    }
}
