/*
 * Moves a search result through a JCE stream as five optional column arrays of strings, doubles,
 * ints, longs and more strings, with no market or code. FRowData carries these arrays under tags 3
 * to 7, but here they sit under tags 1 to 5. writeTo writes each array only when it is non-null,
 * and readFrom reads them back in tag order with every field optional.
 */
package com.velrodor.taf.protocol.DFD;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
* 搜索结果返回
 */
public final class FSearchData extends  JceStruct {

	public String[] vStrColumn = null;
	public double[] vDblColumn = null;
	public int[] vIntColumn = null;
	public long[] vLongColumn = null;
	public String[] vJsonColumn = null;

public FSearchData()
	{
	}

	@Override
	public void writeTo(JceEncoder _os)
	{
		_os.setDoublePrecision(_jce_double_precision_);
		if (null != vStrColumn) 
		{
			_os.writeArray(vStrColumn, 1);
		}
		if (null != vDblColumn) 
		{
			_os.writeDoubleArray(vDblColumn, 2);
		}
		if (null != vIntColumn) 
		{
			_os.writeIntArray(vIntColumn, 3);
		}
		if (null != vLongColumn) 
		{
			_os.writeLongArray(vLongColumn, 4);
		}
		if (null != vJsonColumn) 
		{
			_os.writeArray(vJsonColumn, 5);
		}
		_os.endWrite();
	}


	@Override
	public void display(StringBuilder _os, int _level)
	{
	}


	/**
	 * Each cache is created lazily with one default element and, being static, is shared across
	 * instances. Once set, it is never replaced and serves as the template for the matching array
	 * read.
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
		if (null == cache_vStrColumn) 
		{
			cache_vStrColumn = new String[1];
			cache_vStrColumn[0] = "";
		}
		this.vStrColumn = _is.readStringArray(cache_vStrColumn, 1, false);
		if (null == cache_vDblColumn) 
		{
			cache_vDblColumn = new double[1];
			cache_vDblColumn[0] = 0;
		}
		this.vDblColumn = _is.readDoubleArray(cache_vDblColumn, 2, false);
		if (null == cache_vIntColumn) 
		{
			cache_vIntColumn = new int[1];
			cache_vIntColumn[0] = 0;
		}
		this.vIntColumn = _is.readIntArray(cache_vIntColumn, 3, false);
		if (null == cache_vLongColumn) 
		{
			cache_vLongColumn = new long[1];
			cache_vLongColumn[0] = 0;
		}
		this.vLongColumn = _is.readLongArray(cache_vLongColumn, 4, false);
		if (null == cache_vJsonColumn) 
		{
			cache_vJsonColumn = new String[1];
			cache_vJsonColumn[0] = "";
		}
		this.vJsonColumn = _is.readStringArray(cache_vJsonColumn, 5, false);
		// endRead closes the block opened by beginRead, and its return value is kept so the next
		// writeTo can pass it to setDoublePrecision.
		this._jce_double_precision_ = _is.endRead();
	}

	public FSearchData(String[] vStrColumn, double[] vDblColumn, int[] vIntColumn, long[] vLongColumn, String[] vJsonColumn)
	{
		this.vStrColumn = vStrColumn;
		this.vDblColumn = vDblColumn;
		this.vIntColumn = vIntColumn;
		this.vLongColumn = vLongColumn;
		this.vJsonColumn = vJsonColumn;
	}

}
