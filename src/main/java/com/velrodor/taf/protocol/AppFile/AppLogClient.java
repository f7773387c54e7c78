/*
 * Builds remote calls that send an AppLogFileReq under "stReq" with the operation name
 * "uploadFile" and turn the reply into an AppLogResult. createTask pairs the stored application
 * Context and app key with a request, and parseResponse reads a status int defaulting to 0 and the
 * "stRsp" struct, with a fresh AppLogFileRsp as the fallback.
 */
package com.velrodor.taf.protocol.AppFile;

import android.content.Context;

import com.velrodor.taf.wup.WupPacket;

import rpc.Call;

public final class AppLogClient {
	private final Context context;
	private final String appKey;

	public AppLogClient(Context context, String appKey) {
		this.context = context.getApplicationContext();
		this.appKey = appKey;
	}

	public AppLogUploadTask createTask(AppLogFileReq req) {
		return new AppLogUploadTask(context, appKey, req);
	}

	public static final class AppLogUploadTask extends Call<AppLogResult> {
		/**
		 * Held by reference, not copied, so edits made to the request before writeRequest runs are
		 * what gets sent.
		 */
		private final AppLogFileReq request;

		public AppLogUploadTask(Context context, String appKey, AppLogFileReq request) {
			super(context, appKey, "uploadFile");
			this.request = request;
		}

		@Override
		public void writeRequest(WupPacket wup) {
			wup.put("stReq", request);
		}

		@Override
		public AppLogResult parseResponse(WupPacket wup) {
			return new AppLogResult(wup.getInt("", 0), wup.get("stRsp", new AppLogFileRsp()));
		}
	}

	public static final class AppLogResult {
		public final int code;
		public final AppLogFileRsp rsp;

		public AppLogResult(int code, AppLogFileRsp rsp) {
			this.code = code;
			this.rsp = rsp;
		}
	}
}
