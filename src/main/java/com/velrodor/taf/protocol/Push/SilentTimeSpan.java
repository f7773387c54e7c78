/*
 * Pair of long values at tags 0 and 1, both always encoded with writeLong and decoded with
 * readLong in the same order. No check relates the two values, so an end below the start passes
 * through encoding unchanged.
 */
package com.velrodor.taf.protocol.Push;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SilentTimeSpan extends JceStruct {
   public long iStarttSec = 0L;
   public long iEndSec = 0L;

   public SilentTimeSpan() {
   }

   @Override
   public void writeTo(JceEncoder encoder) {
      encoder.setDoublePrecision(this._jce_double_precision_);
      encoder.writeLong(this.iStarttSec, 0);
      encoder.writeLong(this.iEndSec, 1);
      encoder.endWrite();
   }

   @Override
   public void readFrom(JceDecoder decoder) {
      decoder.beginRead();
      this.iStarttSec = decoder.readLong(this.iStarttSec, 0, false);
      this.iEndSec = decoder.readLong(this.iEndSec, 1, false);
      this._jce_double_precision_ = decoder.endRead();
   }

   @Override
   public void display(StringBuilder builder, int level) {
   }

   /**
    * Stores the two values as given; for example, (100, 50) is kept and encoded as is.
    */
   public SilentTimeSpan(long iStarttSec, long iEndSec) {
      this.iStarttSec = iStarttSec;
      this.iEndSec = iEndSec;
   }
}
