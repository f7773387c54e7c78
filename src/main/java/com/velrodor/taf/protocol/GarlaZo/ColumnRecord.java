/*
 * Encodes and decodes a column of values as a Jce struct: an int at tag 0, then four optional
 * arrays at tags 1 to 4 (double, long, string and a two-level long array). readFrom fills each
 * field from its tag using a static template. writeTo writes the int every time but writes each
 * array only when it is non-null.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ColumnRecord extends JceStruct {
   public int eColType;
   public double[] vDoubleData;
   public long[] vLongData;
   public String[] vStringData;
   public long[][] vLongArrayData;
   static int cache_eColType;
   static double[] cache_vDoubleData;
   static long[] cache_vLongData;
   static String[] cache_vStringData;
   static long[][] cache_vLongArrayData;

   static {
      cache_vDoubleData = new double[]{0.0D};
      cache_vLongData = new long[]{0L};
      cache_vStringData = new String[]{""};
      // The template for tag 4 is one row holding one zero: new long[1][1] creates the row, and
      // the next two lines replace it with a fresh {0L} array.
      cache_vLongArrayData = new long[1][1];
      long[] firstRow = new long[]{0L};
      cache_vLongArrayData[0] = firstRow;
   }
   public ColumnRecord() {
      this.eColType = 0;
      this.vDoubleData = null;
      this.vLongData = null;
      this.vStringData = null;
      this.vLongArrayData = null;
   }

   @Override
   public void display(StringBuilder builder, int level) {
   }

   @Override
   public void readFrom(JceDecoder decoder) {
      decoder.beginRead();
      // The current value goes in as readInt's first argument, which is 0 after the no-argument
      // constructor.
      this.eColType = decoder.readInt(this.eColType, 0, false);
      this.vDoubleData = decoder.readDoubleArray(cache_vDoubleData, 1, false);
      this.vLongData = decoder.readLongArray(cache_vLongData, 2, false);
      this.vStringData = decoder.readStringArray(cache_vStringData, 3, false);
      // No typed reader exists for a two-level long array, so the generic read is used with a
      // cast driven by the template.
      this.vLongArrayData = decoder.read(cache_vLongArrayData, 4, false);
      this._jce_double_precision_ = decoder.endRead();
   }

   @Override
   public void writeTo(JceEncoder encoder) {
      encoder.setDoublePrecision(this._jce_double_precision_);
      // eColType is written unconditionally, so a default-constructed record encodes only tag 0
      // with value 0 and no arrays.
      encoder.writeInt(this.eColType, 0);
      if (null != this.vDoubleData) {
         encoder.writeDoubleArray(this.vDoubleData, 1);
      }

      if (null != this.vLongData) {
         encoder.writeLongArray(this.vLongData, 2);
      }

      if (null != this.vStringData) {
         encoder.writeArray(this.vStringData, 3);
      }

      if (null != this.vLongArrayData) {
         encoder.writeArray(this.vLongArrayData, 4);
      }

      encoder.endWrite();
   }
   public ColumnRecord(int eColType, double[] vDoubleData, long[] vLongData, String[] vStringData, long[][] vLongArrayData) {
      this.eColType = eColType;
      this.vDoubleData = vDoubleData;
      this.vLongData = vLongData;
      this.vStringData = vStringData;
      this.vLongArrayData = vLongArrayData;
   }
}
