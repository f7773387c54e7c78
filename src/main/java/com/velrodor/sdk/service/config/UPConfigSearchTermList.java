/*
 * Wraps a list of UPConfigSearchTermInfo structs under JCE tag 1 for encoding and decoding.
 */
package com.velrodor.sdk.service.config;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索词信息列表
 */
public class UPConfigSearchTermList extends JceStruct {
    /**
     * 每个搜索词信息结构
     */
    public List<UPConfigSearchTermInfo> terms;

    public UPConfigSearchTermList() {

    }

    @Override
    public void writeTo(JceEncoder _os){
        // A null or empty list writes nothing, so the encoded struct has no tag 1 at all.
        if (null != this.terms && !terms.isEmpty()) {
            _os.writeList(this.terms, 1);
        }
    }

    @Override
    public void readFrom(JceDecoder _is){
        // The one-element prototype list gives the decoder the element type it must build for each
        // entry under tag 1.
        final List<UPConfigSearchTermInfo> tmp = new ArrayList<>(1);
        tmp.add(new UPConfigSearchTermInfo());
        this.terms = _is.readList(tmp, 1, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {

    }

    public UPConfigSearchTermList(List<UPConfigSearchTermInfo> terms) {
        this.terms = terms;
    }
}
