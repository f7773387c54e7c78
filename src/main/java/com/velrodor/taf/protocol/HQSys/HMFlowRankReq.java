/*
 * Request that holds a header struct, an int eBussType, two shorts, an optional HStockUnique array
 * and two int selectors, all under tags 0 to 6. readFrom and writeTo use the same tags in the same
 * order. The precision value returned by endRead is passed back to the encoder before writing.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.protocol.HQExtend.HeaderInfo;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HMFlowRankReq extends JceStruct {
   /**
    * Template passed to readStruct for the header at tag 0; it is shared by every instance.
    */
   static HeaderInfo cache_stHeader = new HeaderInfo();
   static int cache_eBussType = 0;
   /**
    * One-element array whose element gives readArray the element type for tag 4.
    */
   static HStockUnique[] cache_vStock = new HStockUnique[1];
   static int cache_eColumn = 0;
   static int cache_eSort = 0;
   public HeaderInfo stHeader = null;
   public int eBussType = 0;
   public short shtStartxh = 0;
   /**
    * A new request carries shtWantNum 100 until the constructor or readFrom sets another value.
    */
   public short shtWantNum = 100;
   public HStockUnique[] vStock = null;
   public int eColumn = 0;
   public int eSort = 0;

   static {
      // Prototype element used when decoding the array
      cache_vStock[0] = new HStockUnique();
   }

   public HMFlowRankReq() {
   }

   public HMFlowRankReq(HeaderInfo stHeader, int eBussType, short shtStartxh, short shtWantNum, HStockUnique[] vStock, int eColumn, int eSort) {
      this.stHeader = stHeader;
      this.eBussType = eBussType;
      this.shtStartxh = shtStartxh;
      this.shtWantNum = shtWantNum;
      this.vStock = vStock;
      this.eColumn = eColumn;
      this.eSort = eSort;
   }

   @Override
   public void display(StringBuilder builder, int level) {
   }

   @Override
   public void readFrom(JceDecoder decoder) {
      decoder.beginRead();
      this.stHeader = decoder.readStruct(cache_stHeader, 0, false);
      // This is the one read in this class with the flag set to true; every other field passes
      // false.
      this.eBussType = decoder.readInt(this.eBussType, 1, true);
      this.shtStartxh = decoder.readShort(this.shtStartxh, 2, false);
      this.shtWantNum = decoder.readShort(this.shtWantNum, 3, false);
      this.vStock = decoder.readArray(cache_vStock, 4, false);
      this.eColumn = decoder.readInt(this.eColumn, 5, false);
      this.eSort = decoder.readInt(this.eSort, 6, false);
      this._jce_double_precision_ = decoder.endRead();
   }

   @Override
   public void writeTo(JceEncoder encoder) {
      encoder.setDoublePrecision(this._jce_double_precision_);
      // The header and the stock array are written only when non-null; tags 1, 2, 3, 5 and 6 are
      // always written.
      if(this.stHeader != null) {
         encoder.writeStruct(this.stHeader, 0);
      }

      encoder.writeInt(this.eBussType, 1);
      encoder.writeShort(this.shtStartxh, 2);
      encoder.writeShort(this.shtWantNum, 3);
      if(this.vStock != null) {
         encoder.writeArray(this.vStock, 4);
      }

      encoder.writeInt(this.eColumn, 5);
      encoder.writeInt(this.eSort, 6);
      encoder.endWrite();
   }
}
