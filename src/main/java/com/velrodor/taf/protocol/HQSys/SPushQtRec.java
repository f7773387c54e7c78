/*
 * Holds a map from String keys to SQtRec values and moves it through the JCE codec under tag 1.
 * The value type is the SQtRec in the IC package, not the HQSys class of the same name. readFrom
 * decodes the map as optional, using the shared cache_mData as its template. writeTo leaves tag 1
 * out entirely when mData is null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class SPushQtRec extends JceStruct {
    public Map<String, com.velrodor.taf.protocol.IC.SQtRec> mData = null;
    /**
     * Template shared by every instance and handed to readMap on each decode. The static block
     * fills it with one entry whose value is a default SQtRec, so the decoder has a key and value
     * example. It must keep that single entry and must not be changed at run time.
     */
    static Map<String, com.velrodor.taf.protocol.IC.SQtRec> cache_mData = new HashMap<>();

    static {
        cache_mData.put("", new com.velrodor.taf.protocol.IC.SQtRec());
    }

    public SPushQtRec() {
    }

    public SPushQtRec(Map<String, com.velrodor.taf.protocol.IC.SQtRec> mData) {
        this.mData = mData;
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void display(StringBuilder sb, int level) {
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void readFrom(JceDecoder paramJceInputStream) {
        paramJceInputStream.beginRead();
        this.mData = (Map) paramJceInputStream.readMap(cache_mData, 1, false);
        // The precision returned by endRead is stored so that writeTo can apply it again when this
        // object is re-encoded.
        this._jce_double_precision_ = paramJceInputStream.endRead();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void writeTo(JceEncoder paramJceOutputStream) {
        paramJceOutputStream.setDoublePrecision(this._jce_double_precision_);
        // A null map writes nothing for tag 1, which matches the optional flag readFrom uses for
        // that tag.
        Map<String, com.velrodor.taf.protocol.IC.SQtRec> map = this.mData;
        if (map != null) {
            paramJceOutputStream.writeMap(map, 1);
        }
        paramJceOutputStream.endWrite();
    }
}
