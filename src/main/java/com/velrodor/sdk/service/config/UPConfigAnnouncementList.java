/*
 * Wraps a list of UPConfigAnnouncementInfo with its own type and showType, encoded under JCE tags
 * 1 and 2, with the list under tag 3.
 */
package com.velrodor.sdk.service.config;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.ArrayList;
import java.util.List;

public final class UPConfigAnnouncementList extends JceStruct {
    public int type;
    public int showType;
    public List<UPConfigAnnouncementInfo> announcements;

    public UPConfigAnnouncementList() {
    }

    public UPConfigAnnouncementList(int type, int showType, List<UPConfigAnnouncementInfo> announcements) {
        this.type = type;
        this.showType = showType;
        this.announcements = announcements;
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        this.type = decoder.readInt(this.type, 1, false);
        this.showType = decoder.readInt(this.showType, 2, false);
        // The single new UPConfigAnnouncementInfo in this list is the element template that
        // readList uses for tag 3.
        List list = new ArrayList(1);
        list.add(new UPConfigAnnouncementInfo());
        this.announcements = decoder.readList(list, 3, false);
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.writeInt(this.type, 1);
        encoder.writeInt(this.showType, 2);
        // Null and empty lists both omit tag 3.
        if ((this.announcements != null) && (!this.announcements.isEmpty()))
            encoder.writeList(this.announcements, 3);
    }
}
