/*
 * Pairs an int message type with a string body. It writes eMsgType under tag 0 and sMsg under tag
 * 1 when sMsg is not null, and reads both back as optional fields.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 *
 * 推送消息包
 *
 */
public final class FPushMsg extends JceStruct {

	public int eMsgType;
	public String sMsg;

	public FPushMsg() {
		this.eMsgType = 0;
		this.sMsg = "";
	}

	public FPushMsg(int eMsgType, String sMsg) {
		this.eMsgType = eMsgType;
		this.sMsg = sMsg;
	}

	@Override
	public void writeTo(JceEncoder jceEncoder) {
		jceEncoder.setDoublePrecision(_jce_double_precision_);
		// eMsgType is a plain int, so any value that is set goes out unchanged; no range is
		// checked here.
		jceEncoder.write(this.eMsgType, 0);
		if (this.sMsg != null) {
			jceEncoder.write(this.sMsg, 1);
		}
		jceEncoder.endWrite();
	}

	@Override
	public void readFrom(JceDecoder jceDecoder) {
		jceDecoder.beginRead();
		this.eMsgType = jceDecoder.read(this.eMsgType, 0, false);
		this.sMsg = jceDecoder.readString(1, false);
		_jce_double_precision_ = jceDecoder.endRead();
	}

	@Override
	public void display(StringBuilder stringBuilder, int level) {
	}

	static int cache_eMsgType;

}
