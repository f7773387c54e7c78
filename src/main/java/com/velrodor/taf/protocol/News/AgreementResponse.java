/*
 * Wraps a map from integer ids to AgreementDetail entries under tag 0. writeTo omits the map when
 * it is null. readFrom reads the map through a static one-entry template, key 0 with an
 * AgreementDetail value, and casts the raw result back to the typed map.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class AgreementResponse extends JceStruct {
    public Map<Integer, AgreementDetail> mAgreements = null;
    // Template entry that tells the decoder the map's key and value types
    static Map<Integer, AgreementDetail> mAgreementsCache = new HashMap();

    static {
        AgreementDetail tmp = new AgreementDetail();
        mAgreementsCache.put(0, tmp);
    }

    public AgreementResponse() {
    }

    public AgreementResponse(Map<Integer, AgreementDetail> mAgreements) {
        this.mAgreements = mAgreements;
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (this.mAgreements != null) {
            _os.writeMap(this.mAgreements, 0);
        }
        _os.endWrite();
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        // The raw Map cast is unchecked, so the entry types rest on the template matching what was
        // written; the decoded map replaces the field.
        this.mAgreements = (Map) _is.readMap(mAgreementsCache, 0, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
