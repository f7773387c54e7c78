/*
 * Builds typed remote calls for a fixed set of server operations, each bound to the application
 * context and server name captured when the factory is created. Each newXxxRequest method wraps a
 * caller-supplied request struct in a Call subclass whose constructor hands Call a fixed operation
 * string. Writing a call puts the struct into the packet under "stReq". Parsing reads an integer
 * result code and the response struct under "stRsp" into an immutable result holder. Operations
 * come as triples of factory method, call class and result class that differ only in operation
 * string and struct types.
 */
package com.velrodor.taf.protocol.GarlaZo;

import android.content.Context;
import com.velrodor.taf.wup.WupPacket;
import rpc.Call;

/**
 * Holds no per-call state, so one instance can create any number of calls, and every call it makes
 * shares the same context and server name.
 */
public final class GarlaZoRequestFactory {

    /**
     * Holds the application context rather than the one passed in, so the factory and the calls it
     * creates do not keep a shorter-lived context such as an Activity alive.
     */
    private final Context context;
    /**
     * Passed unchanged to every Call constructor, so all calls from one factory go to the same
     * named server.
     */
    private final String serverName;

    public GarlaZoRequestFactory(Context context, String serverName) {
        // getApplicationContext is called on the argument, so a null context fails here with a
        // NullPointerException, not later when a call is built.
        this.context = context.getApplicationContext();
        this.serverName = serverName;
    }
    
	/**
	 * Each factory method only forwards the stored context and server name plus the caller's
	 * struct; the struct is kept by reference, so changing it before the call is written changes
	 * what is sent.
	 */
	public BatchSubDragonHeadStockRequest newBatchSubDragonHeadStockRequest(FBatchSubDragonHeadStockReq request) {
    	return new BatchSubDragonHeadStockRequest(context, serverName, request);
    }
	/**
	 * The type argument of Call ties this call to BatchSubDragonHeadStockResult, the type that
	 * parseResponse returns.
	 */
	public static final class BatchSubDragonHeadStockRequest extends Call<BatchSubDragonHeadStockResult> {

    	private final FBatchSubDragonHeadStockReq request;
    	
    	public BatchSubDragonHeadStockRequest(Context context, String serverName, FBatchSubDragonHeadStockReq request) {
    		// The third argument is the operation string Call is given; each call class in this
    		// factory passes a different one, and the string must match the server's operation
    		// exactly.
    		super(context, serverName, "batchSubDragonHeadStock");
    		this.request = request;
    	}
    	
    	@Override
    	public void writeRequest(WupPacket packet) {
    		// The request goes in under the key "stReq", which every call class here uses, so the
    		// server reads all request structs under the same key.
    		packet.put("stReq", request);
    	}
    	
    	@Override
    	public BatchSubDragonHeadStockResult parseResponse(WupPacket packet) {
    		// A new empty FSubDragonHeadStockRsp is passed to get on every parse, so no template
    		// instance is shared between calls or threads; the result code is read with 0 as the
    		// second argument.
    		return new BatchSubDragonHeadStockResult(packet.getInt("", 0), packet.get("stRsp", new FSubDragonHeadStockRsp()));
    	}
    }
	/**
	 * Immutable pair of result code and decoded response; both fields are public final and set
	 * once in the constructor.
	 */
	public static final class BatchSubDragonHeadStockResult {
    	public final int resultCode;
    	public final FSubDragonHeadStockRsp response;
    	
    	public BatchSubDragonHeadStockResult(int resultCode, FSubDragonHeadStockRsp response) {
    		this.resultCode = resultCode;
    		this.response = response;
    	}
    }
	/**
	 * Same pattern as the batch call, bound to the "getBlkChanges" operation with FBlkChangesReq
	 * in and FBlkChangesRsp out.
	 */
	public BlkChangesRequest newBlkChangesRequest(FBlkChangesReq request) {
    	return new BlkChangesRequest(context, serverName, request);
    }
	public static final class BlkChangesRequest extends Call<BlkChangesResult> {

    	private final FBlkChangesReq request;
    	
    	public BlkChangesRequest(Context context, String serverName, FBlkChangesReq request) {
    		super(context, serverName, "getBlkChanges");
    		this.request = request;
    	}
    	
    	@Override
    	public void writeRequest(WupPacket packet) {
    		packet.put("stReq", request);
    	}
    	
    	@Override
    	public BlkChangesResult parseResponse(WupPacket packet) {
    		// A fresh FBlkChangesRsp instance goes to get on each parse, matching the response
    		// type declared in BlkChangesResult.
    		return new BlkChangesResult(packet.getInt("", 0), packet.get("stRsp", new FBlkChangesRsp()));
    	}
    }
	public static final class BlkChangesResult {
    	public final int resultCode;
    	public final FBlkChangesRsp response;
    	
    	public BlkChangesResult(int resultCode, FBlkChangesRsp response) {
    		this.resultCode = resultCode;
    		this.response = response;
    	}
    }
	/**
	 * Bound to "getBlkUnusualActionTag"; the operation string and the class name do not match word
	 * for word, so search by the string when tracing server-side handling.
	 */
	public BlkUnuActFlagRequest newBlkUnuActFlagRequest(FBlkUnuActFlagReq request) {
    	return new BlkUnuActFlagRequest(context, serverName, request);
    }
	public static final class BlkUnuActFlagRequest extends Call<BlkUnuActFlagResult> {

    	private final FBlkUnuActFlagReq request;
    	
    	public BlkUnuActFlagRequest(Context context, String serverName, FBlkUnuActFlagReq request) {
    		super(context, serverName, "getBlkUnusualActionTag");
    		this.request = request;
    	}
    	
    	@Override
    	public void writeRequest(WupPacket packet) {
    		packet.put("stReq", request);
    	}
    	
    	@Override
    	public BlkUnuActFlagResult parseResponse(WupPacket packet) {
    		// Result code and "stRsp" struct are read in the same way as in every other call here;
    		// only the response type differs.
    		return new BlkUnuActFlagResult(packet.getInt("", 0), packet.get("stRsp", new FBlkUnuActFlagRsp()));
    	}
    }
	public static final class BlkUnuActFlagResult {
    	public final int resultCode;
    	public final FBlkUnuActFlagRsp response;
    	
    	public BlkUnuActFlagResult(int resultCode, FBlkUnuActFlagRsp response) {
    		this.resultCode = resultCode;
    		this.response = response;
    	}
    }
	/**
	 * Bound to "getBlockExternData" with FBlkExtDataReq in and FBlkExtDataRsp out.
	 */
	public BlkExtDataRequest newBlkExtDataRequest(FBlkExtDataReq request) {
    	return new BlkExtDataRequest(context, serverName, request);
    }
	public static final class BlkExtDataRequest extends Call<BlkExtDataResult> {

    	private final FBlkExtDataReq request;
    	
    	public BlkExtDataRequest(Context context, String serverName, FBlkExtDataReq request) {
    		super(context, serverName, "getBlockExternData");
    		this.request = request;
    	}
    	
    	@Override
    	public void writeRequest(WupPacket packet) {
    		packet.put("stReq", request);
    	}
    	
    	@Override
    	public BlkExtDataResult parseResponse(WupPacket packet) {
    		return new BlkExtDataResult(packet.getInt("", 0), packet.get("stRsp", new FBlkExtDataRsp()));
    	}
    }
	public static final class BlkExtDataResult {
    	public final int resultCode;
    	public final FBlkExtDataRsp response;
    	
    	public BlkExtDataResult(int resultCode, FBlkExtDataRsp response) {
    		this.resultCode = resultCode;
    		this.response = response;
    	}
    }
	/**
	 * Bound to "getBlockFengkouList"; its request type is FBlkFengkouListReq, but its response is
	 * decoded as FBlkStormListRsp.
	 */
	public BlkFengkouListRequest newBlkFengkouListRequest(FBlkFengkouListReq request) {
    	return new BlkFengkouListRequest(context, serverName, request);
    }
	public static final class BlkFengkouListRequest extends Call<BlkFengkouListResult> {

    	private final FBlkFengkouListReq request;
    	
    	public BlkFengkouListRequest(Context context, String serverName, FBlkFengkouListReq request) {
    		super(context, serverName, "getBlockFengkouList");
    		this.request = request;
    	}
    	
    	@Override
    	public void writeRequest(WupPacket packet) {
    		packet.put("stReq", request);
    	}
    	
    	@Override
    	public BlkFengkouListResult parseResponse(WupPacket packet) {
    		// The template passed to get is an FBlkStormListRsp, so BlkFengkouListResult.response
    		// holds that type, not a type named after this call.
    		return new BlkFengkouListResult(packet.getInt("", 0), packet.get("stRsp", new FBlkStormListRsp()));
    	}
    }
	/**
	 * Its response field is typed FBlkStormListRsp, so a change to parseResponse's template type
	 * must change this field and constructor too.
	 */
	public static final class BlkFengkouListResult {
    	public final int resultCode;
    	public final FBlkStormListRsp response;
    	
    	public BlkFengkouListResult(int resultCode, FBlkStormListRsp response) {
    		this.resultCode = resultCode;
    		this.response = response;
    	}
    }
	/**
	 * Bound to "getHisFactorData" with FHisFactorReq in and FHisFactorRsp out.
	 */
	public HisFactorRequest newHisFactorRequest(FHisFactorReq request) {
    	return new HisFactorRequest(context, serverName, request);
    }
	public static final class HisFactorRequest extends Call<HisFactorResult> {

    	private final FHisFactorReq request;
    	
    	public HisFactorRequest(Context context, String serverName, FHisFactorReq request) {
    		super(context, serverName, "getHisFactorData");
    		this.request = request;
    	}
    	
    	@Override
    	public void writeRequest(WupPacket packet) {
    		packet.put("stReq", request);
    	}
    	
    	@Override
    	public HisFactorResult parseResponse(WupPacket packet) {
    		return new HisFactorResult(packet.getInt("", 0), packet.get("stRsp", new FHisFactorRsp()));
    	}
    }
	public static final class HisFactorResult {
    	public final int resultCode;
    	public final FHisFactorRsp response;
    	
    	public HisFactorResult(int resultCode, FHisFactorRsp response) {
    		this.resultCode = resultCode;
    		this.response = response;
    	}
    }
	/**
	 * Bound to "getLeadBlkByDate"; the request struct FLeadBlkReq is sent as given under "stReq".
	 */
	public LeadBlkRequest newLeadBlkRequest(FLeadBlkReq request) {
    	return new LeadBlkRequest(context, serverName, request);
    }
	public static final class LeadBlkRequest extends Call<LeadBlkResult> {

    	private final FLeadBlkReq request;
    	
    	public LeadBlkRequest(Context context, String serverName, FLeadBlkReq request) {
    		super(context, serverName, "getLeadBlkByDate");
    		this.request = request;
    	}
    	
    	@Override
    	public void writeRequest(WupPacket packet) {
    		packet.put("stReq", request);
    	}
    	
    	@Override
    	public LeadBlkResult parseResponse(WupPacket packet) {
    		return new LeadBlkResult(packet.getInt("", 0), packet.get("stRsp", new FLeadBlkRsp()));
    	}
    }
	public static final class LeadBlkResult {
    	public final int resultCode;
    	public final FLeadBlkRsp response;
    	
    	public LeadBlkResult(int resultCode, FLeadBlkRsp response) {
    		this.resultCode = resultCode;
    		this.response = response;
    	}
    }
	/**
	 * Bound to "getStockStormEyeHistory" with FStockSEHisReq in and FStockSEHisRsp out.
	 */
	public StockSEHisRequest newStockSEHisRequest(FStockSEHisReq request) {
    	return new StockSEHisRequest(context, serverName, request);
    }
	public static final class StockSEHisRequest extends Call<StockSEHisResult> {

    	private final FStockSEHisReq request;
    	
    	public StockSEHisRequest(Context context, String serverName, FStockSEHisReq request) {
    		super(context, serverName, "getStockStormEyeHistory");
    		this.request = request;
    	}
    	
    	@Override
    	public void writeRequest(WupPacket packet) {
    		packet.put("stReq", request);
    	}
    	
    	@Override
    	public StockSEHisResult parseResponse(WupPacket packet) {
    		return new StockSEHisResult(packet.getInt("", 0), packet.get("stRsp", new FStockSEHisRsp()));
    	}
    }
	public static final class StockSEHisResult {
    	public final int resultCode;
    	public final FStockSEHisRsp response;
    	
    	public StockSEHisResult(int resultCode, FStockSEHisRsp response) {
    		this.resultCode = resultCode;
    		this.response = response;
    	}
    }
	/**
	 * Bound to "getSubNewStock" with FSubNewStockReq in and FSubNewStockRsp out.
	 */
	public SubNewStockRequest newSubNewStockRequest(FSubNewStockReq request) {
    	return new SubNewStockRequest(context, serverName, request);
    }
	public static final class SubNewStockRequest extends Call<SubNewStockResult> {

    	private final FSubNewStockReq request;
    	
    	public SubNewStockRequest(Context context, String serverName, FSubNewStockReq request) {
    		super(context, serverName, "getSubNewStock");
    		this.request = request;
    	}
    	
    	@Override
    	public void writeRequest(WupPacket packet) {
    		packet.put("stReq", request);
    	}
    	
    	@Override
    	public SubNewStockResult parseResponse(WupPacket packet) {
    		return new SubNewStockResult(packet.getInt("", 0), packet.get("stRsp", new FSubNewStockRsp()));
    	}
    }
	public static final class SubNewStockResult {
    	public final int resultCode;
    	public final FSubNewStockRsp response;
    	
    	public SubNewStockResult(int resultCode, FSubNewStockRsp response) {
    		this.resultCode = resultCode;
    		this.response = response;
    	}
    }
	/**
	 * Bound to "getZTModelStock" with FZTModelStockReq in and FZTModelStockRsp out.
	 */
	public ZTModelStockRequest newZTModelStockRequest(FZTModelStockReq request) {
    	return new ZTModelStockRequest(context, serverName, request);
    }
	public static final class ZTModelStockRequest extends Call<ZTModelStockResult> {

    	private final FZTModelStockReq request;
    	
    	public ZTModelStockRequest(Context context, String serverName, FZTModelStockReq request) {
    		super(context, serverName, "getZTModelStock");
    		this.request = request;
    	}
    	
    	@Override
    	public void writeRequest(WupPacket packet) {
    		packet.put("stReq", request);
    	}
    	
    	@Override
    	public ZTModelStockResult parseResponse(WupPacket packet) {
    		return new ZTModelStockResult(packet.getInt("", 0), packet.get("stRsp", new FZTModelStockRsp()));
    	}
    }
	public static final class ZTModelStockResult {
    	public final int resultCode;
    	public final FZTModelStockRsp response;
    	
    	public ZTModelStockResult(int resultCode, FZTModelStockRsp response) {
    		this.resultCode = resultCode;
    		this.response = response;
    	}
    }
	/**
	 * Bound to "getZTTrendStock" with FZTTrendStockReq in and FZTTrendStockRsp out.
	 */
	public ZTTrendStockRequest newZTTrendStockRequest(FZTTrendStockReq request) {
    	return new ZTTrendStockRequest(context, serverName, request);
    }
	public static final class ZTTrendStockRequest extends Call<ZTTrendStockResult> {

    	private final FZTTrendStockReq request;
    	
    	public ZTTrendStockRequest(Context context, String serverName, FZTTrendStockReq request) {
    		super(context, serverName, "getZTTrendStock");
    		this.request = request;
    	}
    	
    	@Override
    	public void writeRequest(WupPacket packet) {
    		packet.put("stReq", request);
    	}
    	
    	@Override
    	public ZTTrendStockResult parseResponse(WupPacket packet) {
    		return new ZTTrendStockResult(packet.getInt("", 0), packet.get("stRsp", new FZTTrendStockRsp()));
    	}
    }
	public static final class ZTTrendStockResult {
    	public final int resultCode;
    	public final FZTTrendStockRsp response;
    	
    	public ZTTrendStockResult(int resultCode, FZTTrendStockRsp response) {
    		this.resultCode = resultCode;
    		this.response = response;
    	}
    }
	/**
	 * Bound to "marketTrend"; FMarketTrendReq is also the request type of
	 * newMarketTrendVecRequest.
	 */
	public MarketTrendRequest newMarketTrendRequest(FMarketTrendReq request) {
    	return new MarketTrendRequest(context, serverName, request);
    }
	public static final class MarketTrendRequest extends Call<MarketTrendResult> {

    	private final FMarketTrendReq request;
    	
    	public MarketTrendRequest(Context context, String serverName, FMarketTrendReq request) {
    		super(context, serverName, "marketTrend");
    		this.request = request;
    	}
    	
    	@Override
    	public void writeRequest(WupPacket packet) {
    		packet.put("stReq", request);
    	}
    	
    	@Override
    	public MarketTrendResult parseResponse(WupPacket packet) {
    		return new MarketTrendResult(packet.getInt("", 0), packet.get("stRsp", new FMarketTrendRsp()));
    	}
    }
	public static final class MarketTrendResult {
    	public final int resultCode;
    	public final FMarketTrendRsp response;
    	
    	public MarketTrendResult(int resultCode, FMarketTrendRsp response) {
    		this.resultCode = resultCode;
    		this.response = response;
    	}
    }
	/**
	 * Takes the same FMarketTrendReq as newMarketTrendRequest, so one struct can be sent to either
	 * operation; the operation string and response type are the only differences.
	 */
	public MarketTrendVecRequest newMarketTrendVecRequest(FMarketTrendReq request) {
    	return new MarketTrendVecRequest(context, serverName, request);
    }
	public static final class MarketTrendVecRequest extends Call<MarketTrendVecResult> {

    	private final FMarketTrendReq request;
    	
    	public MarketTrendVecRequest(Context context, String serverName, FMarketTrendReq request) {
    		// "marketTrendVec" differs from "marketTrend" only by its suffix, and the parsed
    		// response becomes an FMarketTrendVecRsp.
    		super(context, serverName, "marketTrendVec");
    		this.request = request;
    	}
    	
    	@Override
    	public void writeRequest(WupPacket packet) {
    		packet.put("stReq", request);
    	}
    	
    	@Override
    	public MarketTrendVecResult parseResponse(WupPacket packet) {
    		return new MarketTrendVecResult(packet.getInt("", 0), packet.get("stRsp", new FMarketTrendVecRsp()));
    	}
    }
	public static final class MarketTrendVecResult {
    	public final int resultCode;
    	public final FMarketTrendVecRsp response;
    	
    	public MarketTrendVecResult(int resultCode, FMarketTrendVecRsp response) {
    		this.resultCode = resultCode;
    		this.response = response;
    	}
    }
	/**
	 * Bound to "stockPool" with FStockPoolReq in and FStockPoolRsp out; it is the last triple in
	 * the factory.
	 */
	public StockPoolRequest newStockPoolRequest(FStockPoolReq request) {
    	return new StockPoolRequest(context, serverName, request);
    }
	public static final class StockPoolRequest extends Call<StockPoolResult> {

    	private final FStockPoolReq request;
    	
    	public StockPoolRequest(Context context, String serverName, FStockPoolReq request) {
    		super(context, serverName, "stockPool");
    		this.request = request;
    	}
    	
    	@Override
    	public void writeRequest(WupPacket packet) {
    		packet.put("stReq", request);
    	}
    	
    	@Override
    	public StockPoolResult parseResponse(WupPacket packet) {
    		return new StockPoolResult(packet.getInt("", 0), packet.get("stRsp", new FStockPoolRsp()));
    	}
    }
	public static final class StockPoolResult {
    	public final int resultCode;
    	public final FStockPoolRsp response;
    	
    	public StockPoolResult(int resultCode, FStockPoolRsp response) {
    		this.resultCode = resultCode;
    		this.response = response;
    	}
    }

}
