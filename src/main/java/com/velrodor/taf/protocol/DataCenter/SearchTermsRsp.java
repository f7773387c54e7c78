/*
 * Response struct returning a status code iRet, a message sMsg and an array of EntryInfo search
 * terms on tags 0 to 2. writeTo writes them in tag order and skips a null message or array.
 * readFrom decodes them through a static one-element EntryInfo array used as the element template.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SearchTermsRsp extends JceStruct {
    /**
     * The static block puts a blank EntryInfo in slot 0 so readArray has an element to take the
     * type from.
     */
    static EntryInfo[] cache_vtSearchTerms = new EntryInfo[1];
    public int iRet;
    public String sMsg;
    public EntryInfo[] vtSearchTerms;

    static {
        cache_vtSearchTerms[0] = new EntryInfo();
    }

    public SearchTermsRsp() {
        this.iRet = 0;
        this.sMsg = "";
        this.vtSearchTerms = null;
    }

    public SearchTermsRsp(int iRet, String sMsg, EntryInfo[] vtSearchTerms) {
        this.iRet = 0;
        this.sMsg = "";
        this.vtSearchTerms = null;
        this.iRet = iRet;
        this.sMsg = sMsg;
        this.vtSearchTerms = vtSearchTerms;
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        jceEncoder.writeInt(this.iRet, 0);
        String sMsg = this.sMsg;
        if (sMsg != null) {
            jceEncoder.writeString(sMsg, 1);
        }
        EntryInfo[] vtSearchTerms = this.vtSearchTerms;
        if (vtSearchTerms != null) {
            jceEncoder.writeArray(vtSearchTerms, 2);
        }
        jceEncoder.endWrite();
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        // The current iRet is passed to readInt as the read's fallback argument, while the string
        // and array reads take none.
        this.iRet = jceDecoder.readInt(this.iRet, 0, false);
        this.sMsg = jceDecoder.readString(1, false);
        this.vtSearchTerms = jceDecoder.readArray(cache_vtSearchTerms, 2, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }
}
