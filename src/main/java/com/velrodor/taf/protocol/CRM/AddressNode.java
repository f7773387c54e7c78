/*
 * Holds one address entry of six fields and moves it to and from the encoder's tagged stream.
 * writeTo emits the fields under tags 0 to 5 in declaration order, and readFrom reads the same
 * tags back in the same order, so a field's tag must match in both methods. Null strings are left
 * out of the output, while isDefault is written every time.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class AddressNode extends JceStruct {
    public String name = "";
    public String phone = "";
    public String address = "";
    public String area = "";
    public boolean isDefault = false;
    public String id = "";

    public AddressNode() {
    }

    public AddressNode(String name, String phone, String address, String area, boolean isDefault, String id) {
        this.name = name;
        this.phone = phone;
        this.address = address;
        this.area = area;
        this.isDefault = isDefault;
        this.id = id;
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        // The precision value is the one saved by the last readFrom from endRead, so a node that
        // was decoded and is then re-encoded keeps the setting its decoder reported.
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        String name = this.name;
        if (name != null) {
            jceEncoder.writeString(name, 0);
        }
        String phone = this.phone;
        if (phone != null) {
            jceEncoder.writeString(phone, 1);
        }
        String address = this.address;
        if (address != null) {
            jceEncoder.writeString(address, 2);
        }
        String area = this.area;
        if (area != null) {
            jceEncoder.writeString(area, 3);
        }
        jceEncoder.writeBoolean(this.isDefault, 4);
        String id = this.id;
        if (id != null) {
            jceEncoder.writeString(id, 5);
        }
        jceEncoder.endWrite();
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        // Each string field takes readString's result outright, so the field initializer does not
        // survive a read.
        this.name = jceDecoder.readString(0, false);
        this.phone = jceDecoder.readString(1, false);
        this.address = jceDecoder.readString(2, false);
        this.area = jceDecoder.readString(3, false);
        this.isDefault = jceDecoder.readBoolean(this.isDefault, 4, false);
        this.id = jceDecoder.readString(5, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }
}
