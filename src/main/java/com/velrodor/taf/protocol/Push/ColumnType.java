/*
 * Decodes and encodes a column's thirteen fields, group id, name and weight, type and subtype,
 * icons, name, summary, url, roles and serial number, as Jce tags 0 to 12 in ascending order.
 * readFrom reads each tag between beginRead and endRead and keeps endRead's precision value.
 * writeTo sets that value, writes all thirteen tags in the same order and ends with endWrite.
 * Unlike most structs here, writeTo has no null checks, so every string field reaches writeString
 * whatever it holds.
 */
package com.velrodor.taf.protocol.Push;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * A message-center column (group) as the push server configures it; the fields are the columns
 * table's of up_taf_push_msg.db.
 */
public final class ColumnType extends JceStruct {
    public int iGroupId = 0;
    public String sGroupName = "";
    public int iGroupWeight = 0;
    public int iType = 0;
    public String sSubType = "";
    public String sIcon = "";
    public String sName = "";
    public String sSummary = "";
    public String sUrl = "";
    public int iRole = 0;
    public int iSerialNum = 0;
    public String sIconBlack = "";
    public int iSubRole = 0;

    /**
     * Only the no-arg constructor exists, so callers set the public fields directly or fill them
     * through readFrom.
     */
    public ColumnType() {
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.iGroupId = _is.readInt(this.iGroupId, 0, false);
        // The string reads at tags 1, 4 to 8 and 11 take no current value, while each int read is
        // given its field's value along with the tag.
        this.sGroupName = _is.readString(1, false);
        this.iGroupWeight = _is.readInt(this.iGroupWeight, 2, false);
        this.iType = _is.readInt(this.iType, 3, false);
        this.sSubType = _is.readString(4, false);
        this.sIcon = _is.readString(5, false);
        this.sName = _is.readString(6, false);
        this.sSummary = _is.readString(7, false);
        this.sUrl = _is.readString(8, false);
        this.iRole = _is.readInt(this.iRole, 9, false);
        this.iSerialNum = _is.readInt(this.iSerialNum, 10, false);
        this.sIconBlack = _is.readString(11, false);
        this.iSubRole = _is.readInt(this.iSubRole, 12, false);
        this._jce_double_precision_ = _is.endRead();
    }

    /**
     * Tags alone map wire values to fields, so changing a field's tag means changing it in both
     * methods and at the peer.
     */
    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        _os.writeInt(this.iGroupId, 0);
        _os.writeString(this.sGroupName, 1);
        _os.writeInt(this.iGroupWeight, 2);
        _os.writeInt(this.iType, 3);
        _os.writeString(this.sSubType, 4);
        _os.writeString(this.sIcon, 5);
        _os.writeString(this.sName, 6);
        _os.writeString(this.sSummary, 7);
        _os.writeString(this.sUrl, 8);
        _os.writeInt(this.iRole, 9);
        _os.writeInt(this.iSerialNum, 10);
        _os.writeString(this.sIconBlack, 11);
        _os.writeInt(this.iSubRole, 12);
        _os.endWrite();
    }
}
