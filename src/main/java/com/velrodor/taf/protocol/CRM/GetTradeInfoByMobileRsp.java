/*
 * Carries a CommonResult (tag 0) plus two maps keyed by client id: one to arrays of fund id
 * strings (tag 1) and one to BranchDepart structs (tag 2). writeTo emits each non-null field in
 * tag order, and readFrom reads them in the same order, casting the readMap results to raw Map
 * before assigning them.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class GetTradeInfoByMobileRsp extends JceStruct {
	static CommonResult cache_result;
	/**
	 * Template maps, each built in the static block with a single entry whose key is an empty
	 * string and whose value is a sample of the value type: a one-element string array or a new
	 * BranchDepart.
	 */
	static Map<String, String[]> cache_clientId2fundIds;
	static Map<String, BranchDepart> cache_clientId2brcDepart;
	public CommonResult result;
	public Map<String, String[]> clientId2fundIds;
	public Map<String, BranchDepart> clientId2brcDepart;

	public GetTradeInfoByMobileRsp() {
		this.result = null;
		this.clientId2fundIds = null;
		this.clientId2brcDepart = null;
	}

	@Override
	public void display(StringBuilder stringBuilder, int i) {
	}

	@Override
	public void readFrom(JceDecoder jceInputStream) {
		jceInputStream.beginRead();
		this.result = jceInputStream.readStruct(cache_result, 0, false);
		this.clientId2fundIds = (Map) jceInputStream.readMap(cache_clientId2fundIds, 1, false);
		this.clientId2brcDepart = (Map) jceInputStream.readMap(cache_clientId2brcDepart, 2, false);
		this._jce_double_precision_ = jceInputStream.endRead();
	}

	@Override
	public void writeTo(JceEncoder jceOutputStream) {
		jceOutputStream.setDoublePrecision(this._jce_double_precision_);
		if (this.result != null) {
			jceOutputStream.writeStruct(this.result, 0);
		}
		if (this.clientId2fundIds != null) {
			jceOutputStream.writeMap(this.clientId2fundIds, 1);
		}
		if (this.clientId2brcDepart != null) {
			jceOutputStream.writeMap(this.clientId2brcDepart, 2);
		}
		jceOutputStream.endWrite();
	}

	public GetTradeInfoByMobileRsp(CommonResult commonResult, Map<String, String[]> clientId2fundIds, Map<String, BranchDepart> clientId2brcDepart) {
		this.result = commonResult;
		this.clientId2fundIds = clientId2fundIds;
		this.clientId2brcDepart = clientId2brcDepart;
	}

	static {
		// Built once per class load; the sample entries are shared by every decode, so changing
		// them changes what every later readFrom is given.
		cache_result = new CommonResult();
		cache_clientId2fundIds = new HashMap();
		String[] fundIds = new String[1];
		fundIds[0] = "";
		cache_clientId2fundIds.put("", fundIds);
		cache_clientId2brcDepart = new HashMap();
		cache_clientId2brcDepart.put("", new BranchDepart());
	}
}
