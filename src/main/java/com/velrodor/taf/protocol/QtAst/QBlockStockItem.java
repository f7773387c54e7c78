/*
 * Models one item record of seventeen scalar and string fields tagged 0 to 16, with no nested
 * structures and so no static templates. readFrom decodes every tag as optional in ascending
 * order, and writeTo emits the same tags in the same order. The two methods must be edited
 * together, and tag numbers kept stable for any peer.
 */
package com.velrodor.taf.protocol.QtAst;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class QBlockStockItem extends JceStruct {
    /**
     * A no-argument instance starts with these values. Strings start empty rather than null, so a
     * fresh instance writes all seventeen tags.
     */
    public short market = 0;

    public String code = "";

    public String name = "";

    public double price = 0.00;

    public double chgrate = 0.00;

    public long volume = 0;

    public double amount = 0.00;

    public int dayzt30 = 0;

    public int leadup30 = 0;

    public String boardperiod = "";

    public double mainnetbuy = 0.00;

    public double mainratio = 0.00;

    public int szzl = 0;

    public String ztreason = "";

    public int firstzttime = 0;

    public int lastzttime = 0;

    public int dragonheadidx = 0;

    public QBlockStockItem() {

    }

    @Override
    public void display(StringBuilder sb, int l) {
    }


    @Override

    public void readFrom(JceDecoder jceInputStream) {
        JceDecoder _jceInputStream = jceInputStream;
        _jceInputStream.beginRead();
        // Each numeric read is given the current field value together with its tag and the
        // required flag false. The string reads pass only the tag and the flag.
        this.market = _jceInputStream.readShort(this.market, 0, false);
        this.code = _jceInputStream.readString(1, false);
        this.name = _jceInputStream.readString(2, false);
        this.price = _jceInputStream.readDouble(this.price, 3, false);
        this.chgrate = _jceInputStream.readDouble(this.chgrate, 4, false);
        // volume uses readLong and writeLong while the other counters use int, so changing its
        // Java type changes which encoder method handles tag 5.
        this.volume = _jceInputStream.readLong(this.volume, 5, false);
        this.amount = _jceInputStream.readDouble(this.amount, 6, false);
        this.dayzt30 = _jceInputStream.readInt(this.dayzt30, 7, false);
        this.leadup30 = _jceInputStream.readInt(this.leadup30, 8, false);
        this.boardperiod = _jceInputStream.readString(9, false);
        this.mainnetbuy = _jceInputStream.readDouble(this.mainnetbuy, 10, false);
        this.mainratio = _jceInputStream.readDouble(this.mainratio, 11, false);
        this.szzl = _jceInputStream.readInt(this.szzl, 12, false);
        this.ztreason = _jceInputStream.readString(13, false);
        this.firstzttime = _jceInputStream.readInt(this.firstzttime, 14, false);
        this.lastzttime = _jceInputStream.readInt(this.lastzttime, 15, false);
        this.dragonheadidx = _jceInputStream.readInt(this.dragonheadidx, 16, false);
        // Stores the precision value from endRead so that a later writeTo reuses it.
        this._jce_double_precision_=_jceInputStream.endRead();
    }


    @Override
    public void writeTo(JceEncoder jceOutputStream) {
        JceEncoder _jceOutputStream = jceOutputStream;
        // Precision is set before the first write, ahead of the five double fields at tags 3, 4,
        // 6, 10 and 11.
        _jceOutputStream.setDoublePrecision(this._jce_double_precision_);
        _jceOutputStream.writeShort(this.market, 0);
        // String fields are copied to a local and skipped when null. Numeric fields are always
        // written, so a zero price or chgrate still appears in the stream.
        String code = this.code;
        if (code != null) {
            _jceOutputStream.writeString(code, 1);
        }
        String name = this.name;
        if (name != null) {
            _jceOutputStream.writeString(name, 2);
        }
        _jceOutputStream.writeDouble(this.price, 3);
        _jceOutputStream.writeDouble(this.chgrate, 4);
        _jceOutputStream.writeLong(this.volume, 5);
        _jceOutputStream.writeDouble(this.amount, 6);
        _jceOutputStream.writeInt(this.dayzt30, 7);
        _jceOutputStream.writeInt(this.leadup30, 8);
        String boardperiod = this.boardperiod;
        if (boardperiod != null) {
            _jceOutputStream.writeString(boardperiod, 9);
        }
        _jceOutputStream.writeDouble(this.mainnetbuy, 10);
        _jceOutputStream.writeDouble(this.mainratio, 11);
        _jceOutputStream.writeInt(this.szzl, 12);
        String ztreason = this.ztreason;
        if (ztreason != null) {
            _jceOutputStream.writeString(ztreason, 13);
        }
        _jceOutputStream.writeInt(this.firstzttime, 14);
        _jceOutputStream.writeInt(this.lastzttime, 15);
        _jceOutputStream.writeInt(this.dragonheadidx, 16);
        _jceOutputStream.endWrite();
    }

    /**
     * Assigns every argument as given, with no null checks. A null string only causes writeTo to
     * leave that tag out.
     */
    public QBlockStockItem(short market, String code, String name, double price, double chgrate, long volume, double amount, int dayzt30, int leadup30, String boardperiod, double mainnetbuy, double mainratio, int szzl, String ztreason, int firstzttime, int lastzttime, int dragonheadidx) {
        this.market = market;
        this.code = code;
        this.name = name;
        this.price = price;
        this.chgrate = chgrate;
        this.volume = volume;
        this.amount = amount;
        this.dayzt30 = dayzt30;
        this.leadup30 = leadup30;
        this.boardperiod = boardperiod;
        this.mainnetbuy = mainnetbuy;
        this.mainratio = mainratio;
        this.szzl = szzl;
        this.ztreason = ztreason;
        this.firstzttime = firstzttime;
        this.lastzttime = lastzttime;
        this.dragonheadidx = dragonheadidx;
    }
}
