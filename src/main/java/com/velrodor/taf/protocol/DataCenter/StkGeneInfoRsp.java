/*
 * Holds a reply with a status code, three nested structs and an error string, and maps it onto JCE
 * tags 0, 1, 2, 4 and 5. Tag 3 is neither read nor written. readFrom and writeTo handle the tags
 * in the same ascending order, and writeTo skips null references.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StkGeneInfoRsp extends JceStruct {
    /**
     * Shared static instances passed to readStruct for tags 1, 2 and 4.
     */
    static LimitGene cache_stLimitGene = new LimitGene();
    static DiviGene cache_stDiviGene = new DiviGene();
    static MainGene cache_stMainGene = new MainGene();
    public LimitGene stLimitGene;
    public String sErrorMsg;
    public DiviGene stDiviGene;
    public int iRet;
    public MainGene stMainGene;

    /**
     * Only iRet and sErrorMsg are set to non-null values here, so a default object encodes just
     * tags 0 and 5.
     */
    public StkGeneInfoRsp() {
        this.iRet = 0;
        this.stLimitGene = null;
        this.stDiviGene = null;
        this.stMainGene = null;
        this.sErrorMsg = "";
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        this.iRet = decoder.readInt(this.iRet, 0, false);
        this.stLimitGene = decoder.readStruct(cache_stLimitGene, 1, false);
        this.stDiviGene = decoder.readStruct(cache_stDiviGene, 2, false);
        // The main struct uses tag 4, not 3; writeTo must use the same tag.
        this.stMainGene = decoder.readStruct(cache_stMainGene, 4, false);
        this.sErrorMsg = decoder.readString(5, false);
        this._jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        // Reuses the precision value that the previous readFrom stored from endRead.
        encoder.setDoublePrecision(this._jce_double_precision_);
        encoder.writeInt(this.iRet, 0);
        if (this.stLimitGene != null) {
            encoder.writeStruct(this.stLimitGene, 1);
        }

        if (this.stDiviGene != null) {
            encoder.writeStruct(this.stDiviGene, 2);
        }

        if (this.stMainGene != null) {
            encoder.writeStruct(this.stMainGene, 4);
        }

        if (this.sErrorMsg != null) {
            encoder.writeString(this.sErrorMsg, 5);
        }

        encoder.endWrite();
    }

    /**
     * The nested structs are stored as given, and null ones are left out when encoding.
     */
    public StkGeneInfoRsp(int iRet, LimitGene stLimitGene, DiviGene stDiviGene, MainGene stMainGene, String sErrorMsg) {
        this.iRet = iRet;
        this.stLimitGene = stLimitGene;
        this.stDiviGene = stDiviGene;
        this.stMainGene = stMainGene;
        this.sErrorMsg = sErrorMsg;
    }
}
