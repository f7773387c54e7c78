/*
 * Moves one row of tabular data to and from a JCE stream: a market number, a code, and five
 * optional column arrays of strings, doubles, ints, longs and strings. writeTo puts these fields
 * under tags 1 to 7. readFrom reads them back under the same tags in the same order, so a tag
 * changed on one side must change on the other as well.
 */
package com.velrodor.taf.protocol.DFD;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
* 行数据
 */
public final class FRowData extends  JceStruct {

	public short market = 0;
	public String code = "";
	public String[] vStrColumn = null;
	public double[] vDblColumn = null;
	public int[] vIntColumn = null;
	public long[] vLongColumn = null;
	public String[] vJsonColumn = null;

public FRowData()
	{
	}

	@Override
	public void writeTo(JceEncoder _os)
	{
		// The precision that readFrom saved from endRead goes back to the encoder first, before
		// any field is written.
		_os.setDoublePrecision(_jce_double_precision_);
		_os.writeShort(market, 1);
		_os.writeString(code, 2);
		// A null column writes nothing for its tag, while market and code have no null check and
		// are always written.
		if (null != vStrColumn) 
		{
			_os.writeArray(vStrColumn, 3);
		}
		if (null != vDblColumn) 
		{
			_os.writeDoubleArray(vDblColumn, 4);
		}
		if (null != vIntColumn) 
		{
			_os.writeIntArray(vIntColumn, 5);
		}
		if (null != vLongColumn) 
		{
			_os.writeLongArray(vLongColumn, 6);
		}
		if (null != vJsonColumn) 
		{
			_os.writeArray(vJsonColumn, 7);
		}
		_os.endWrite();
	}


	@Override
	public void display(StringBuilder _os, int _level)
	{
	}


	/**
	 * These static one-element arrays are built once on the first readFrom and shared by every
	 * instance; each is passed to the decoder as the template argument for its array tag.
	 */
	static String[] cache_vStrColumn;
	static double[] cache_vDblColumn;
	static int[] cache_vIntColumn;
	static long[] cache_vLongColumn;
	static String[] cache_vJsonColumn;
	@Override
	public void readFrom(JceDecoder _is)
	{
		_is.beginRead();
		// market and code are read with the required flag set to true, unlike the five arrays
		// below, which pass false.
		this.market = _is.readShort(this.market, 1, true);
		this.code = _is.readString(2, true);
		if (null == cache_vStrColumn) 
		{
			cache_vStrColumn = new String[1];
			cache_vStrColumn[0] = "";
		}
		this.vStrColumn = _is.readStringArray(cache_vStrColumn, 3, false);
		if (null == cache_vDblColumn) 
		{
			cache_vDblColumn = new double[1];
			cache_vDblColumn[0] = 0;
		}
		this.vDblColumn = _is.readDoubleArray(cache_vDblColumn, 4, false);
		if (null == cache_vIntColumn) 
		{
			cache_vIntColumn = new int[1];
			cache_vIntColumn[0] = 0;
		}
		this.vIntColumn = _is.readIntArray(cache_vIntColumn, 5, false);
		if (null == cache_vLongColumn) 
		{
			cache_vLongColumn = new long[1];
			cache_vLongColumn[0] = 0;
		}
		this.vLongColumn = _is.readLongArray(cache_vLongColumn, 6, false);
		if (null == cache_vJsonColumn) 
		{
			cache_vJsonColumn = new String[1];
			cache_vJsonColumn[0] = "";
		}
		this.vJsonColumn = _is.readStringArray(cache_vJsonColumn, 7, false);
		this._jce_double_precision_ = _is.endRead();
	}

	public FRowData(short market, String code, String[] vStrColumn, double[] vDblColumn, int[] vIntColumn, long[] vLongColumn, String[] vJsonColumn)
	{
		this.market = market;
		this.code = code;
		this.vStrColumn = vStrColumn;
		this.vDblColumn = vDblColumn;
		this.vIntColumn = vIntColumn;
		this.vLongColumn = vLongColumn;
		this.vJsonColumn = vJsonColumn;
	}

}
