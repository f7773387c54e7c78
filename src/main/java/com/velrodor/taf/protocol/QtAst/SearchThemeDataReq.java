/*
 * Requests theme data through four ints at tags 0 to 3: a catalogue level, a sort column, a sort
 * direction and a wanted stock count. All four are always written, so none is ever absent from the
 * encoded form.
 */
package com.velrodor.taf.protocol.QtAst;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 查询题材数据
 */
final public class SearchThemeDataReq extends JceStruct {

    /**
     * 题材目录层级
     */
    public int level = 1;
    /**
     * 哪一列排序
     */
    public int eColumn = 14;
    /**
     * 升序 降序
     */
    public int eSort = 0;
    /**
     * 获取多少支股票
     */
    public int iWantNum = 3;

    public SearchThemeDataReq() {
    }

    public SearchThemeDataReq(int level, int eColumn, int eSort, int iWantNum) {
        this.level = level;
        this.eColumn = eColumn;
        this.eSort = eSort;
        this.iWantNum = iWantNum;
    }

    @Override
    public void readFrom(JceDecoder jg) {
        jg.beginRead();
        // The non-zero field defaults (level 1, column 14, want 3) are what a default-built
        // request starts with. They are also the defaults handed to the decoder for tags 0, 1 and
        // 3.
        this.level = jg.read(this.level, 0, false);
        this.eColumn = jg.read(this.eColumn, 1, false);
        this.eSort = jg.read(this.eSort, 2, false);
        this.iWantNum = jg.read(this.iWantNum, 3, false);
        this._jce_double_precision_ = jg.endRead();
    }

    @Override
    public void writeTo(JceEncoder jg) {
        jg.setDoublePrecision(this._jce_double_precision_);
        jg.write(this.level, 0);
        jg.write(this.eColumn, 1);
        jg.write(this.eSort, 2);
        jg.write(this.iWantNum, 3);
        jg.endWrite();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

}
