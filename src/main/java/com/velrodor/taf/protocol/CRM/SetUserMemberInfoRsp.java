/*
 * Carries a CommonResult as tag 0 and a UserMemberInfo as tag 1. writeTo encodes them and readFrom
 * decodes them in the same tag order. writeTo leaves out whichever field is null, and readFrom
 * reads both with the flag false.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SetUserMemberInfoRsp extends JceStruct
{
	/**
	 * Shared by every instance and used only as the sample argument to readStruct for tag 0.
	 */
	static CommonResult cache_result = new CommonResult();
	public CommonResult result = null;

	static UserMemberInfo cache_userMemberInfo = new UserMemberInfo();
	public UserMemberInfo userMemberInfo = null;


	@Override
	public void writeTo(JceEncoder _os)
	{
		_os.setDoublePrecision(_jce_double_precision_);
		if (result != null)
			_os.writeStruct(result, 0);
		if (userMemberInfo != null)
			_os.writeStruct(userMemberInfo, 1);
		_os.endWrite();

	}


	@Override
	public void readFrom(JceDecoder _is)
	{
		_is.beginRead();
		result = _is.readStruct(cache_result, 0, false);
		userMemberInfo = _is.readStruct(cache_userMemberInfo, 1, false);
		_jce_double_precision_ = _is.endRead();
	}


	@Override
	public void display(StringBuilder sbTar, int Level)
	{
	}


	public SetUserMemberInfoRsp(CommonResult result, UserMemberInfo userMemberInfo)
	{
		this.result = result;
		this.userMemberInfo = userMemberInfo;
	}


	public SetUserMemberInfoRsp()
	{
		result = null;
		userMemberInfo = null;
	}


}
