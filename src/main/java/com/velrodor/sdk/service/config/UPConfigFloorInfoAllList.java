/*
 * Wraps a list of UPConfigFloorInfo under JCE tag 1, with no framing of its own.
 */
package com.velrodor.sdk.service.config;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.ArrayList;
import java.util.List;

public final class UPConfigFloorInfoAllList extends JceStruct {
    public List<UPConfigFloorInfo> infos;

    public UPConfigFloorInfoAllList() {
    }

    public UPConfigFloorInfoAllList(List<UPConfigFloorInfo> infos) {
        this.infos = infos;
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        // The new UPConfigFloorInfo in this one-element list is the template readList decodes tag
        // 1's elements into.
        List list = new ArrayList(1);
        list.add(new UPConfigFloorInfo());
        this.infos = decoder.readList(list, 1, false);
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        // Null or empty lists write nothing.
        if ((this.infos != null) && (!this.infos.isEmpty()))
            encoder.writeList(this.infos, 1);
    }
}
