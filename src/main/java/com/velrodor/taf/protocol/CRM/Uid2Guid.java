/*
 * Holds a uid together with two maps from string keys to arrays of guids, a client id and an array
 * of found ids, encoded under tags 0 to 4. The tag order differs from the field order: uid,
 * declared last, is tag 0 and is written and read first. Each field is skipped on write when null
 * and read with the flag false, with the static samples below passed to the map and array reads.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class Uid2Guid extends JceStruct
{
	static Map<String, String[]> cache_clientName2Guid;
	public Map<String, String[]> clientName2Guid = null;

	static Map<String, String[]> cache_sn2Guid;
	public Map<String, String[]> sn2Guid = null;

	public String clientId = "";

	static String[] cache_foundIds;
	public String[] foundIds = null;

	public String uid = "";


	@Override
	public void writeTo(JceEncoder _os)
	{
		_os.setDoublePrecision(_jce_double_precision_);
		if (uid != null)
			_os.writeString(uid, 0);
		if (clientName2Guid != null)
			_os.writeMap(clientName2Guid, 1);
		if (sn2Guid != null)
			_os.writeMap(sn2Guid, 2);
		if (clientId != null)
			_os.writeString(clientId, 3);
		if (foundIds != null)
			_os.writeStringArray(foundIds, 4);
		_os.endWrite();

	}


	@Override
	public void readFrom(JceDecoder _is)
	{
		_is.beginRead();
		uid = _is.readString(0, false);
		clientName2Guid = _is.readMap(cache_clientName2Guid, 1, false);
		sn2Guid = _is.readMap(cache_sn2Guid, 2, false);
		clientId = _is.readString(3, false);
		foundIds = _is.readStringArray(cache_foundIds, 4, false);
		_jce_double_precision_ = _is.endRead();
	}


	@Override
	public void display(StringBuilder sbTar, int Level)
	{
	}

	/**
	 * Both map samples hold a single empty-string key paired with a one-element String[], matching
	 * the declared Map<String, String[]> type of clientName2Guid and sn2Guid.
	 */
	static
	{
		cache_clientName2Guid = new HashMap<String, String[]>();
		key_0: {
			cache_clientName2Guid.put("", new String[] { "" });
			break key_0;
		}
	}

	static
	{
		cache_sn2Guid = new HashMap<String, String[]>();
		key_1: {
			cache_sn2Guid.put("", new String[] { "" });
			break key_1;
		}
	}

	static
	{
		cache_foundIds = new String[1];
		cache_foundIds[0] = "";
	}


	public Uid2Guid(String uid, Map<String, String[]> clientName2Guid, Map<String, String[]> sn2Guid, String clientId, String[] foundIds)
	{
		this.uid = uid;
		this.clientName2Guid = clientName2Guid;
		this.sn2Guid = sn2Guid;
		this.clientId = clientId;
		this.foundIds = foundIds;
	}


	public Uid2Guid()
	{
		uid = "";
		clientName2Guid = null;
		sn2Guid = null;
		clientId = "";
		foundIds = null;
	}


}
