/*
 * Request asking for a list of ids to be translated by a given type, with a string map of extra
 * data. transType is always written as tag 0, while the id array (tag 1) and the map (tag 2) are
 * skipped when null. readFrom decodes the three in the same order, using one-element static
 * samples for the array and the map.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class TransIdReq extends JceStruct
{
	// 指定翻译类型
	public int transType = 0;

	// 待翻译的ID
	static String[] cache_vIdNeedTrans;
	public String[] vIdNeedTrans = null;

	// 扩展信息,Key-Value
	static Map<String, String> cache_extraInfo;
	public Map<String, String> extraInfo = null;


	@Override
	public void writeTo(JceEncoder _os)
	{
		_os.setDoublePrecision(_jce_double_precision_);
		_os.writeInt(transType, 0);
		if (vIdNeedTrans != null)
			_os.writeStringArray(vIdNeedTrans, 1);
		if (extraInfo != null)
			_os.writeMap(extraInfo, 2);
		_os.endWrite();

	}


	@Override
	public void readFrom(JceDecoder _is)
	{
		_is.beginRead();
		transType = _is.readInt(transType, 0, false);
		vIdNeedTrans = _is.readStringArray(cache_vIdNeedTrans, 1, false);
		extraInfo = _is.readMap(cache_extraInfo, 2, false);
		_jce_double_precision_ = _is.endRead();
	}


	@Override
	public void display(StringBuilder sbTar, int Level)
	{
	}

	/**
	 * The array sample holds one empty-string element, the same element type as vIdNeedTrans.
	 */
	static
	{
		cache_vIdNeedTrans = new String[1];
		cache_vIdNeedTrans[0] = "";
	}

	static
	{
		cache_extraInfo = new HashMap<String, String>();
		cache_extraInfo.put("", "");
	}


	public TransIdReq(int transType, String[] vIdNeedTrans, Map<String, String> extraInfo)
	{
		this.transType = transType;
		this.vIdNeedTrans = vIdNeedTrans;
		this.extraInfo = extraInfo;
	}


	public TransIdReq()
	{
		transType = 0;
		vIdNeedTrans = null;
		extraInfo = null;
	}


}
