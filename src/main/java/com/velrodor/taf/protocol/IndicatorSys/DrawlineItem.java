/*
 * Describes one drawing instruction as twelve tagged fields. Tags 0 to 4 hold four ints and a
 * double for type, func, color and width; tags 5 to 8 hold four DrawlineField sub-structs; tags 9
 * to 11 hold an array of U2DMagicStickLineChunk, an int array and a map from string keys to
 * DrawlineField. Static cache_ fields give the decoder a prototype for each struct, array and map.
 * writeTo mirrors the read order, always writing the primitives and writing reference fields only
 * when non-null. IndexDrawlineConfig holds arrays of these items.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.dg.index.protocol.U2DMagicStickLineChunk;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class DrawlineItem extends JceStruct {
    /**
     * There is a separate prototype instance for each struct tag, even though all four share the
     * DrawlineField type.
     */
    static DrawlineField cache_condition = new DrawlineField();
    static DrawlineField cache_value = new DrawlineField();
    static DrawlineField cache_start = new DrawlineField();
    static DrawlineField cache_end = new DrawlineField();
    /**
     * Single-element prototypes for readArray; the chunk instance and the int 0 only fix the
     * element types for tags 9 and 10.
     */
    static U2DMagicStickLineChunk[] cache_vU2dMagicChunks = new U2DMagicStickLineChunk[] { new U2DMagicStickLineChunk() };
    static int[] cache_vL2RMagicColors = new int[] { 0 };
    /**
     * Its one entry, added in the static block, supplies the key and value types that readMap uses
     * for tag 11.
     */
    static Map<String, DrawlineField> cache_variableList = new HashMap<>();

    static {
        cache_variableList.put("", new DrawlineField());
    }

    public int type = 0;
    public int func = 0;
    public int color = 0;
    public int width = 0;
    public double dWidth = 0.0;
    public DrawlineField condition = null;
    public DrawlineField value = null;
    public DrawlineField start = null;
    public DrawlineField end = null;
    public U2DMagicStickLineChunk[] vU2dMagicChunks = null;
    public int[] vL2RMagicColors = null;
    public Map<String, DrawlineField> variableList = null;

    public DrawlineItem() {
    }

    public DrawlineItem(int type, int func, int color, int width, double dWidth, DrawlineField condition, DrawlineField value, DrawlineField start, DrawlineField end, U2DMagicStickLineChunk[] vU2dMagicChunks, int[] vL2RMagicColors, Map<String, DrawlineField> variableList) {
        this.type = type;
        this.func = func;
        this.color = color;
        this.width = width;
        this.dWidth = dWidth;
        this.condition = condition;
        this.value = value;
        this.start = start;
        this.end = end;
        this.vU2dMagicChunks = vU2dMagicChunks;
        this.vL2RMagicColors = vL2RMagicColors;
        this.variableList = variableList;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.type = _is.readInt(this.type, 0, false);
        this.func = _is.readInt(this.func, 1, false);
        this.color = _is.readInt(this.color, 2, false);
        this.width = _is.readInt(this.width, 3, false);
        // dWidth is the one double field read here. The value that endRead returns is stored, and
        // writeTo passes it back to setDoublePrecision before anything, including dWidth, is
        // written.
        this.dWidth = _is.readDouble(this.dWidth, 4, false);
        this.condition = _is.readStruct(cache_condition, 5, false);
        this.value = _is.readStruct(cache_value, 6, false);
        this.start = _is.readStruct(cache_start, 7, false);
        this.end = _is.readStruct(cache_end, 8, false);
        this.vU2dMagicChunks = _is.readArray(cache_vU2dMagicChunks, 9, false);
        this.vL2RMagicColors = _is.readArray(cache_vL2RMagicColors, 10, false);
        this.variableList = _is.readMap(cache_variableList, 11, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        _os.writeInt(this.type, 0);
        _os.writeInt(this.func, 1);
        _os.writeInt(this.color, 2);
        _os.writeInt(this.width, 3);
        _os.writeDouble(this.dWidth, 4);
        // Each sub-struct, array and map is guarded separately, so any subset of tags 5 to 11 may
        // be absent on the wire.
        if (null != this.condition) {
            _os.writeStruct(this.condition, 5);
        }
        if (null != this.value) {
            _os.writeStruct(this.value, 6);
        }
        if (null != this.start) {
            _os.writeStruct(this.start, 7);
        }
        if (null != this.end) {
            _os.writeStruct(this.end, 8);
        }
        if (null != this.vU2dMagicChunks) {
            _os.writeArray(this.vU2dMagicChunks, 9);
        }
        if (null != this.vL2RMagicColors) {
            _os.writeArray(this.vL2RMagicColors, 10);
        }
        if (null != this.variableList) {
            _os.writeMap(this.variableList, 11);
        }
        _os.endWrite();
    }
}
