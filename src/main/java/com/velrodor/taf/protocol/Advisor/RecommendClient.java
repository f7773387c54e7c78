/*
 * Builds remote calls that send a RecommendReq and return a RecommendResult. The client keeps an
 * application Context and app key, and each createTask call wraps one request in a RecommendTask,
 * a Call whose writeRequest stores the request under "stReq" and whose parseResponse packs a
 * status int and the "stRsp" struct into an immutable RecommendResult.
 */
package com.velrodor.taf.protocol.Advisor;

import android.content.Context;

import com.velrodor.taf.wup.WupPacket;

import rpc.Call;

public final class RecommendClient {
	private final Context context;
	private final String appKey;

	public RecommendClient(Context context, String appKey) {
		// Storing the application context keeps the client from holding on to a short-lived
		// Context such as an Activity.
		this.context = context.getApplicationContext();
		this.appKey = appKey;
	}

	public RecommendTask createTask(RecommendReq req) {
		return new RecommendTask(context, appKey, req);
	}

	public static final class RecommendTask extends Call<RecommendResult> {
		private final RecommendReq request;

		public RecommendTask(Context context, String appKey, RecommendReq request) {
			super(context, appKey, "queryRecommendList");
			this.request = request;
		}

		@Override
		public void writeRequest(WupPacket wup) {
			wup.put("stReq", request);
		}

		@Override
		public RecommendResult parseResponse(WupPacket wup) {
			return new RecommendResult(wup.getInt("", 0), wup.get("stRsp", new RecommendRsp()));
		}
	}

	public static final class RecommendResult {
		public final int code;
		public final RecommendRsp rsp;

		public RecommendResult(int code, RecommendRsp rsp) {
			this.code = code;
			this.rsp = rsp;
		}
	}
}
