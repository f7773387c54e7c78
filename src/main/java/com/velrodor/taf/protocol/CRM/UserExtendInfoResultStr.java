/*
 * A two-string JCE struct, with depart at tag 0 and departId at tag 1, whose readFrom and writeTo
 * mirror each other.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/*
 * CRM/UserExtendInfoResultStr
*/
public final class UserExtendInfoResultStr extends JceStruct {

    public String depart = "";
    public String departId = "";

    public UserExtendInfoResultStr() {
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        this.depart = decoder.readString(0, false);
        this.departId = decoder.readString(1, false);
        super._jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(super._jce_double_precision_);
        // A string is skipped only when null; the default "" is still written, so a fresh instance
        // emits both tags.
        if(this.depart != null) {
            encoder.writeString(this.depart, 0);
        }

        if(this.departId != null) {
            encoder.writeString(this.departId, 1);
        }

        encoder.endWrite();
    }

    /**
     * Either argument may be null, which drops that tag from the output of writeTo.
     */
    public UserExtendInfoResultStr(String depart, String departId) {
        this.depart = depart;
        this.departId = departId;
    }
}
