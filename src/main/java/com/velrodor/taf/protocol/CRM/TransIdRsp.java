/*
 * Translation response holding a CommonResult, a map from each requested id to its translated ids,
 * and a string map of extra results, under tags 0, 1 and 2. writeTo skips null fields. readFrom
 * reads all three with the flag false and passes the static samples filled below for the two maps.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

// 返回转换效果
public final class TransIdRsp extends JceStruct
{
	static CommonResult cache_result = new CommonResult();
	public CommonResult result = null;

	// 转换结果,key是请求的id,value是转换后的id
	static Map<String, String[]> cache_mTramsRes;
	public Map<String, String[]> mTramsRes = null;

	// 扩展信息,Key-Value
	static Map<String, String> cache_extraResults;
	public Map<String, String> extraResults = null;


	@Override
	public void writeTo(JceEncoder _os)
	{
		_os.setDoublePrecision(_jce_double_precision_);
		if (result != null)
			_os.writeStruct(result, 0);
		if (mTramsRes != null)
			_os.writeMap(mTramsRes, 1);
		if (extraResults != null)
			_os.writeMap(extraResults, 2);
		_os.endWrite();

	}


	@Override
	public void readFrom(JceDecoder _is)
	{
		_is.beginRead();
		result = _is.readStruct(cache_result, 0, false);
		mTramsRes = _is.readMap(cache_mTramsRes, 1, false);
		extraResults = _is.readMap(cache_extraResults, 2, false);
		_jce_double_precision_ = _is.endRead();
	}


	@Override
	public void display(StringBuilder sbTar, int Level)
	{
	}

	/**
	 * The sample for mTramsRes has one entry whose value is a one-element String[], mirroring the
	 * map-of-arrays shape of the field. The labelled block runs the put once.
	 */
	static
	{
		cache_mTramsRes = new HashMap<String, String[]>();
		key_0: {
			cache_mTramsRes.put("", new String[] { "" });
			break key_0;
		}
	}

	static
	{
		cache_extraResults = new HashMap<String, String>();
		cache_extraResults.put("", "");
	}


	public TransIdRsp(CommonResult result, Map<String, String[]> mTramsRes, Map<String, String> extraResults)
	{
		this.result = result;
		this.mTramsRes = mTramsRes;
		this.extraResults = extraResults;
	}


	public TransIdRsp()
	{
		result = null;
		mTramsRes = null;
		extraResults = null;
	}


}
