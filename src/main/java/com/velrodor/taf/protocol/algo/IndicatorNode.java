/*
 * Describes one node with two long ids, two int kind fields, two strings, a sort order, parameter
 * lists, permissions and a description, and converts it to and from the JCE tagged format. Tags
 * run from 1 to 10 and then jump to 14 and 15. readFrom and writeTo both follow that numbering, so
 * a new field needs a tag that neither method uses and must be added to both. Template arrays
 * built in the static block are passed to the decoder for the three array fields.
 */
package com.velrodor.taf.protocol.algo;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class IndicatorNode extends JceStruct {

    static int cacheApply;
    static int cacheNtype;
    static int[] cacheParamsId;
    /**
     * Holds one default IndiNodeParamGroup and is the template handed to readArray for tag 10.
     */
    static IndiNodeParamGroup[] cacheParams;
    static int[] cachePermissions;

    public long id;
    public long pid;
    public int ttype;
    public int ntype;
    public String name;
    public String alias;
    public int sortId;
    public int apply;

    public int[] paramsId;
    public IndiNodeParamGroup[] params;
    public int[] permissions;

    public String dirDesc;

    @Override
    public void display(final StringBuilder display, final int level) {
    }

    @Override
    public void readFrom(final JceDecoder decoder) {
        decoder.beginRead();
        // Fields are read in ascending tag order with tags 11 to 13 absent; each primitive read
        // passes in the field's current value next to its tag.
        this.id = decoder.readLong(this.id, 1, false);
        this.pid = decoder.readLong(this.pid, 2, false);
        this.ttype = decoder.readInt(this.ttype, 3, false);
        this.ntype = decoder.readInt(this.ntype, 4, false);
        this.name = decoder.readString(5, false);
        this.alias = decoder.readString(6, false);
        this.sortId = decoder.readInt(this.sortId, 7, false);
        this.apply = decoder.readInt(this.apply, 8, false);

        this.paramsId = decoder.readIntArray(IndicatorNode.cacheParamsId, 9, false);
        this.params = decoder.readArray(IndicatorNode.cacheParams, 10, false);
        // permissions sits at tag 14, not 11, and writeTo uses the same number, so both methods
        // must change together if it moves.
        this.permissions = decoder.readIntArray(IndicatorNode.cachePermissions, 14, false);
        this.dirDesc = decoder.readString(15, false);
        this._jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(final JceEncoder encoder) {
        encoder.setDoublePrecision(this._jce_double_precision_);
        // id, pid, ttype, ntype, sortId and apply are written whatever their value, so a zero id
        // still appears on the stream; only the string and array fields are guarded by null
        // checks.
        encoder.writeLong(this.id, 1);
        encoder.writeLong(this.pid, 2);
        encoder.writeInt(this.ttype, 3);
        encoder.writeInt(this.ntype, 4);
        if (this.name != null) {
            encoder.writeString(this.name, 5);
        }
        if (this.alias != null) {
            encoder.writeString(this.alias, 6);
        }
        encoder.writeInt(this.sortId, 7);
        encoder.writeInt(this.apply, 8);

        if (this.paramsId != null) {
            encoder.writeIntArray(this.paramsId, 9);
        }
        if (this.params != null) {
            encoder.writeArray(this.params, 10);
        }
        if (this.permissions != null) {
            encoder.writeIntArray(this.permissions, 14);
        }
        if (this.dirDesc != null) {
            encoder.writeString(this.dirDesc, 15);
        }
        encoder.endWrite();
    }

    /**
     * Strings default to the empty string and the three arrays to null, so a fresh node writes
     * tags 1 to 8 and 15 but not 9, 10 or 14.
     */
    public IndicatorNode() {
        this.id = 0L;
        this.pid = 0L;
        this.ttype = 0;
        this.ntype = 0;
        this.name = "";
        this.alias = "";
        this.sortId = 0;
        this.apply = 0;

        this.paramsId = null;
        this.params = null;
        this.permissions = null;
        this.dirDesc = "";
    }

    /**
     * Arrays are stored by reference, so later changes the caller makes to paramsId, params or
     * permissions are seen by this node.
     */
    public IndicatorNode(final long id, final long pid, final int ttype, final int ntype, final String name, final String alias, final int sortId, final int apply, final int[] paramsId, final IndiNodeParamGroup[] params, final int[] permissions, final String dirDesc) {
        this.id = id;
        this.pid = pid;
        this.ttype = ttype;
        this.ntype = ntype;
        this.name = name;
        this.alias = alias;
        this.sortId = sortId;
        this.apply = apply;

        this.paramsId = paramsId;
        this.params = params;
        this.permissions = permissions;
        this.dirDesc = dirDesc;
    }

    static {
        // Each template array has length one and holds a single default element.
        IndicatorNode.cacheParamsId = new int[1];
        IndicatorNode.cacheParamsId[0] = 0;
        IndicatorNode.cacheParams = new IndiNodeParamGroup[1];
        IndicatorNode.cacheParams[0] = new IndiNodeParamGroup();
        IndicatorNode.cachePermissions = new int[1];
        IndicatorNode.cachePermissions[0] = 0;
    }
}
