/*
 * Builds a request from an int array of ids at tag 0 and a nested UserBaseInfo at tag 1. writeTo
 * leaves out whichever of the two is null. readFrom uses the two static templates to read an int
 * array and a UserBaseInfo, casting the struct result back to its type.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class AgreementRequest extends JceStruct {
    public int[] ids = null;
    public UserBaseInfo userInfo = null;
    // Templates that tell the decoder which types to read
    static int[] idsCache = new int[1];

    static {
        idsCache[0] = 0;
    }
    /**
     * This one template instance is static, so it is shared by every AgreementRequest rather than
     * owned by any one of them.
     */
    static UserBaseInfo userInfoCache = new UserBaseInfo();

    public AgreementRequest() {
    }

    public AgreementRequest(int[] ids, UserBaseInfo userInfo) {
        this.ids = ids;
        this.userInfo = userInfo;
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (this.ids != null) {
            _os.writeIntArray(this.ids, 0);
        }
        if (this.userInfo != null) {
            _os.writeStruct(this.userInfo, 1);
        }
        _os.endWrite();
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.ids = _is.readIntArray(idsCache, 0, false);
        // readStruct is given the template, not this.userInfo, and returns a JceStruct, hence the
        // cast. Any existing userInfo reference is replaced by what the decoder returns.
        this.userInfo = (UserBaseInfo) _is.readStruct((JceStruct) userInfoCache, 1, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
