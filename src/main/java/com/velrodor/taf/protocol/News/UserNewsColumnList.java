/*
 * Serializable set of four column lists at optional tags 1 to 4: two int arrays, onLists and
 * offLists, and two Channel arrays, recomList and alterList. No field uses tag 0. The static block
 * builds one-element prototype arrays that readFrom passes to readIntArray and readArray so the
 * decoder knows each element type. writeTo writes each array under the same tag only when it is
 * non-null.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class UserNewsColumnList extends JceStruct {
    /**
     * Shared one-element templates. The int arrays hold 0 and the Channel arrays hold one blank
     * Channel. They are used only as decoding templates.
     */
    static Channel[] cache_alterList;
    static int[] cache_offLists;
    static int[] cache_onLists;
    static Channel[] cache_recomList;
    public Channel[] alterList;
    public int[] offLists;
    public int[] onLists;
    public Channel[] recomList;

    @Override
    public void display(StringBuilder sb, int i) {
    }

    static {
        int[] onListsCache = new int[1];
        cache_onLists = onListsCache;
        onListsCache[0] = 0;
        int[] offListsCache = new int[1];
        cache_offLists = offListsCache;
        offListsCache[0] = 0;
        Channel[] recomListCache = new Channel[1];
        cache_recomList = recomListCache;
        recomListCache[0] = new Channel();
        Channel[] alterListCache = new Channel[1];
        cache_alterList = alterListCache;
        alterListCache[0] = new Channel();
    }

    /**
     * All four arrays start null, so a fresh instance encodes as an empty struct. A zero-length
     * array, by contrast, is non-null and is written.
     */
    public UserNewsColumnList() {
        this.onLists = null;
        this.offLists = null;
        this.recomList = null;
        this.alterList = null;
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        // Tags here begin at 1, so reading and writing must keep this numbering. Shifting it to
        // start at 0 would misread data encoded with it.
        this.onLists = jceDecoder.readIntArray(cache_onLists, 1, false);
        this.offLists = jceDecoder.readIntArray(cache_offLists, 2, false);
        this.recomList = jceDecoder.readArray(cache_recomList, 3, false);
        this.alterList = jceDecoder.readArray(cache_alterList, 4, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        int[] onLists = this.onLists;
        if (onLists != null) {
            jceEncoder.writeIntArray(onLists, 1);
        }
        int[] offLists = this.offLists;
        if (offLists != null) {
            jceEncoder.writeIntArray(offLists, 2);
        }
        Channel[] recomList = this.recomList;
        if (recomList != null) {
            jceEncoder.writeArray(recomList, 3);
        }
        Channel[] alterList = this.alterList;
        if (alterList != null) {
            jceEncoder.writeArray(alterList, 4);
        }
        jceEncoder.endWrite();
    }

    /**
     * Arrays are stored by reference, not copied, so later changes by the caller show up in what
     * writeTo sends.
     */
    public UserNewsColumnList(int[] onLists, int[] offLists, Channel[] recomList, Channel[] alterList) {
        this.onLists = onLists;
        this.offLists = offLists;
        this.recomList = recomList;
        this.alterList = alterList;
    }
}
