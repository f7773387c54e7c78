/*
 * Carries a fuzzy search request through a JCE stream under tags 0 to 5: client info, a condition
 * string, a scene type, a date, and an offset and limit pair. writeTo nests stClient as a struct
 * only when it is set and skips a null condition. readFrom reads every tag as optional, in the
 * same order.
 */
package com.velrodor.taf.protocol.DFD;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
* 模糊搜索请求
 */
public final class FuzzySearchReq extends  JceStruct {

	public QClientInfo stClient = null;
	public String condition = "";/*条件语句*/
	public int sceneType = 0/*SceneType*/;
	public int date = 0;
	public int offset = 0;/*偏移*/
	public int limit = 0;

	public FuzzySearchReq()
	{
	}

	@Override
	public void writeTo(JceEncoder _os)
	{
		_os.setDoublePrecision(_jce_double_precision_);
		if (null != stClient) 
		{
			_os.writeStruct(stClient, 0);
		}
		if (null != condition) 
		{
			_os.writeString(condition, 1);
		}
		_os.writeInt(sceneType, 2);
		_os.writeInt(date, 3);
		_os.writeInt(offset, 4);
		_os.writeInt(limit, 5);
		_os.endWrite();
	}


	@Override
	public void display(StringBuilder _os, int _level)
	{
	}


	/**
	 * Unlike the array caches in the sibling classes, this template is created eagerly when the
	 * class loads and is handed to readStruct for the nested client info.
	 */
	static QClientInfo cache_stClient = new QClientInfo();
	@Override
	public void readFrom(JceDecoder _is)
	{
		_is.beginRead();
		this.stClient = _is.readStruct(cache_stClient, 0, false);
		this.condition = _is.readString(1, false);
		this.sceneType = _is.readInt(this.sceneType, 2, false);
		this.date = _is.readInt(this.date, 3, false);
		this.offset = _is.readInt(this.offset, 4, false);
		this.limit = _is.readInt(this.limit, 5, false);
		this._jce_double_precision_ = _is.endRead();
	}

	public FuzzySearchReq(QClientInfo stClient, String condition, int sceneType, int date, int offset, int limit)
	{
		this.stClient = stClient;
		this.condition = condition;
		this.sceneType = sceneType;
		this.date = date;
		this.offset = offset;
		this.limit = limit;
	}

}
