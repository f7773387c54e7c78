/*
 * Turns market requests into length-prefixed wire packets and turns received bytes back into typed
 * result objects. encode wraps the request's jce payload in a BasePacket and puts the total length
 * in front. decode strips that prefix and reads the BasePacket. parseResponse then reads the
 * status code and the response struct from the packet's inner buffer, choosing the struct and
 * result class by request type. decode must run before parseResponse, and the caller must pass the
 * request type the request was sent with, or the body is read as the wrong struct.
 */
package app.hq.protocol;

import rpc.Response;
import app.hq.request.MarketRequest;
import com.velrodor.taf.protocol.HQSys.BlockDataClient;
import com.velrodor.taf.protocol.HQSys.GetSouthMoneyFlowRsp;
import com.velrodor.taf.protocol.HQSys.HBlock2StockRsp;
import com.velrodor.taf.protocol.HQSys.HBrokerQueueRsp;
import com.velrodor.taf.protocol.HQSys.HCWDataRsp;
import com.velrodor.taf.protocol.HQSys.HCurrencyInfoRsp;
import com.velrodor.taf.protocol.HQSys.HDDERankRsp;
import com.velrodor.taf.protocol.HQSys.HDxjlRsp;
import com.velrodor.taf.protocol.HQSys.HFXDataRsp;
import com.velrodor.taf.protocol.HQSys.HHisMinBatchRsp;
import com.velrodor.taf.protocol.HQSys.HHisMinuteRsp;
import com.velrodor.taf.protocol.HQSys.HHisSNNetDataRsp;
import com.velrodor.taf.protocol.HQSys.HHkWarrantRsp;
import com.velrodor.taf.protocol.HQSys.HJPJLRsp;
import com.velrodor.taf.protocol.HQSys.HKLineDataRsp;
import com.velrodor.taf.protocol.HQSys.HMFRankSimpRsp;
import com.velrodor.taf.protocol.HQSys.HMFlowRankRsp;
import com.velrodor.taf.protocol.HQSys.HMarketCloseInfoRsp;
import com.velrodor.taf.protocol.HQSys.HOptionBaseInfoRsp;
import com.velrodor.taf.protocol.HQSys.HOptionStockRsp;
import com.velrodor.taf.protocol.HQSys.HOptionUnderlyingDictRsp;
import com.velrodor.taf.protocol.HQSys.HOrderQueueRsp;
import com.velrodor.taf.protocol.HQSys.HPriceOrderRsp;
import com.velrodor.taf.protocol.HQSys.HQSysProtocol;
import com.velrodor.taf.protocol.HQSys.HQXInfoRsp;
import com.velrodor.taf.protocol.HQSys.HRTMinDataRsp;
import com.velrodor.taf.protocol.HQSys.HRangeStatsByDateRsp;
import com.velrodor.taf.protocol.HQSys.HRegStatusRsp;
import com.velrodor.taf.protocol.HQSys.HRtminAuctionRsp;
import com.velrodor.taf.protocol.HQSys.HSNFundDataRsp;
import com.velrodor.taf.protocol.HQSys.HSNNetDataRsp;
import com.velrodor.taf.protocol.HQSys.HSZFYComRsp;
import com.velrodor.taf.protocol.HQSys.HServerInfoRsp;
import com.velrodor.taf.protocol.HQSys.HStock2BlockRsp;
import com.velrodor.taf.protocol.HQSys.HStockAHBatchRsp;
import com.velrodor.taf.protocol.HQSys.HStockAHListRsp;
import com.velrodor.taf.protocol.HQSys.HStockAHRsp;
import com.velrodor.taf.protocol.HQSys.HStockBaseInfoRsp;
import com.velrodor.taf.protocol.HQSys.HStockDDEBatchRsp;
import com.velrodor.taf.protocol.HQSys.HStockDDZRsp;
import com.velrodor.taf.protocol.HQSys.HStockHqRsp;
import com.velrodor.taf.protocol.HQSys.HTickDataRsp;
import com.velrodor.taf.protocol.HQSys.HTransDataRsp;
import com.velrodor.taf.protocol.HQSys.HType2StockRsp;
import com.velrodor.taf.protocol.HQSys.HUserLoginRsp;
import com.velrodor.taf.protocol.HQSys.HVolPriceRsp;
import com.velrodor.taf.protocol.HQSys.HWarrantHkRsp;
import com.velrodor.taf.protocol.HQSys.HYYDataRsp;
import com.velrodor.taf.protocol.HQSys.HZDFenbuRsp;
import com.velrodor.taf.protocol.HQSys.OptStockHqExRsp;
import com.velrodor.taf.protocol.HQSys.SGetDxjlByDateRsp;
import com.velrodor.taf.protocol.IndicatorSys.GetDrawLineConfigRsp;
import com.velrodor.taf.protocol.IndicatorSys.GetIndexIconRsp;
import com.velrodor.taf.protocol.IndicatorSys.GetIndexListRsp;
import com.velrodor.taf.protocol.IndicatorSys.IndexSerialData;
import com.velrodor.taf.protocol.IndicatorSys.IndexStockList;
import com.velrodor.taf.protocol.IndicatorSys.IndicatorSysProtocol;
import com.velrodor.taf.protocol.IndicatorSys.RegPoolRsp;
import com.velrodor.taf.protocol.IndicatorSys.StockIndexData;
import com.velrodor.taf.wup.BasePacket;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class PacketCodec {

    /**
     * Each thread gets its own encoder, created with a 2 KB initial size and reused by every
     * encode call on that thread, so concurrent encodes never share a buffer.
     */
    private static final ThreadLocal<JceEncoder> encoderHolder = new ThreadLocal<JceEncoder>() {
        @Override
        protected JceEncoder initialValue() {
            return new JceEncoder(2 * 1024);
        }
    };

    /**
     * request and request.response must be non-null, because both are dereferenced here with no
     * check. The servant name comes from protocolName and the function name from the response. The
     * request id is copied into the packet so the reply can be matched to its request.
     */
    public static byte[] encode(String protocolName, MarketRequest request) {
        BasePacket pkg = new BasePacket();
        // Outgoing packets always carry version 1; decode treats only version 100 specially.
        pkg.iVersion = 1;
        pkg.iRequestId = request.requestId;
        pkg.sServantName = protocolName;
        pkg.sFuncName = request.response.getFuncName();

        // The reused encoder still holds the previous call's bytes, so it is cleared before the
        // payload is written. The cast makes the call go to Buffer.clear, so the ByteBuffer
        // override found on newer runtimes is not linked.
        JceEncoder encoder = encoderHolder.get();
        ((Buffer) encoder.getByteBuffer()).clear();
        // The request's jce struct is written at tag 1, and the resulting bytes become the packet
        // body.
        encoder.write(request.jceData, 1);
        pkg.sBuffer = encoder.toByteArray();

        ((Buffer) encoder.getByteBuffer()).clear();
        // With the encoder cleared again above, the whole packet, body included, is serialized
        // into it.
        pkg.writeTo(encoder);
        // This array is the serialized packet without a length prefix; the prefix is added next.
        byte[] encode = encoder.toByteArray();
        // 4-byte length prefix that includes itself
        ByteBuffer buffer = ByteBuffer.allocate(encode.length + 4);
        // The prefix counts its own 4 bytes. For example, a 96-byte packet yields the int 100
        // followed by those 96 bytes, 100 bytes in all, written big-endian as ByteBuffer does by
        // default.
        buffer.putInt(encode.length + 4).put(encode);

        return buffer.array();
    }

    /**
     * Expects a whole frame as built by encode, prefix included; a null array or one shorter than
     * 4 bytes throws IllegalArgumentException. The prefix value is skipped, not compared with the
     * array length.
     */
    public static BasePacket decode(byte[] byStreams) {
        if (byStreams == null || byStreams.length < 4) {
            throw new IllegalArgumentException("bad package");
        }
        // Offset 4 starts reading just past the length prefix.
        JceDecoder decoder = new JceDecoder(byStreams, 4);
        // Strings in the packet are decoded as UTF-8.
        decoder.setServerEncoding("UTF-8");

        BasePacket packet = new BasePacket();
        packet.readFrom(decoder);
        // Packets with version 100 carry their id in iMessageType, so it is copied into
        // iRequestId; callers can then read the id from iRequestId for both kinds of packet.
        if (packet.iVersion == 100) {
            packet.iRequestId = packet.iMessageType;
        }
        return packet;
    }

    /**
     * Returns null when the packet has no body; otherwise it returns a Response wrapping the typed
     * result. A reqType with no branch throws RuntimeException.
     */
    public static Response parseResponse(BasePacket packet, int reqType) {
        if (packet.sBuffer == null) {
            return null;
        }
        // The body holds the status code at tag 0 and the response struct at tag 2.
        JceDecoder decoder = new JceDecoder(packet.sBuffer);
        int code = 0;
        // Any failure while reading the code is swallowed and leaves code at 0, and decoding of
        // tag 2 still goes on.
        try {
            code = decoder.readInt(0, 0, true);
        } catch (Exception e) {
        }

        Object o;
        // Each branch reads a fresh struct of the type bound to reqType from tag 2 and pairs it
        // with code in the matching result class. For example, reqType 12 reads an HKLineDataRsp
        // into a KLineDataResult.
        if (reqType == 1) {
            o = new HQSysProtocol.UserLoginResult(code, decoder.readStruct(new HUserLoginRsp(), 2, true, true));
        } else if (reqType == 2) {
            o = new HQSysProtocol.RegStatusResult(code, decoder.readStruct(new HRegStatusRsp(), 2, true, true));
        } else if (reqType == 3) {
            o = new HQSysProtocol.StockBaseInfoResult(code, decoder.readStruct(new HStockBaseInfoRsp(), 2, true, true));
        } else if (reqType == 4) {
            o = new HQSysProtocol.Type2StockSimpleResult(code, decoder.readStruct(new HType2StockRsp(), 2, true, true));
        } else if (reqType == 5) {
            o = new HQSysProtocol.Block2StockResult(code, decoder.readStruct(new HBlock2StockRsp(), 2, true, true));
        } else if (reqType == 23) {
            o = new HQSysProtocol.Stock2BlockResult(code, decoder.readStruct(new HStock2BlockRsp(), 2, true, true));
        } else if (reqType == 6 || reqType == 13) {
            o = new HQSysProtocol.StockHqResult(code, decoder.readStruct(new HStockHqRsp(), 2, true, true));
        } else if (reqType == 7) {
            o = new HQSysProtocol.TickDataResult(code, decoder.readStruct(new HTickDataRsp(), 2, true, true));
        } else if (reqType == 8) {
            o = new HQSysProtocol.TransDataResult(code, decoder.readStruct(new HTransDataRsp(), 2, true, true));
        } else if (reqType == 9) {
            o = new HQSysProtocol.RtMinDataResult(code, decoder.readStruct(new HRTMinDataRsp(), 2, true, true));
        } else if (reqType == 10) {
            o = new HQSysProtocol.HisMinBatchResult(code, decoder.readStruct(new HHisMinBatchRsp(), 2, true, true));
        } else if (reqType == 11) {
            o = new HQSysProtocol.HisRtMinuteResult(code, decoder.readStruct(new HHisMinuteRsp(), 2, true, true));
        } else if (reqType == 12) {
            o = new HQSysProtocol.KLineDataResult(code, decoder.readStruct(new HKLineDataRsp(), 2, true, true));
        } else if (reqType == 60) {
            o = new HQSysProtocol.QxInfoResult(code, decoder.readStruct(new HQXInfoRsp(), 2, true, true));
        } else if (reqType == 14) {
            o = new HQSysProtocol.MfRankResult(code, decoder.readStruct(new HMFlowRankRsp(), 2, true, true));
        } else if (reqType == 63) {
            o = new HQSysProtocol.SouthMoneyFlowResult(code, decoder.readStruct(new GetSouthMoneyFlowRsp(), 2, true, true));
        } else if (reqType == 67) {
            o = new HQSysProtocol.SnFundDataResult(code, decoder.readStruct(new HSNFundDataRsp(), 2, true, true));
        } else if (reqType == 68) {
            o = new HQSysProtocol.SnNetDataResult(code, decoder.readStruct(new HSNNetDataRsp(), 2, true, true));
        } else if (reqType == 69) {
            o = new HQSysProtocol.HisSnNetDataResult(code, decoder.readStruct(new HHisSNNetDataRsp(), 2, true, true));
        } else if (reqType == 15) {
            o = new HQSysProtocol.OrderQueueResult(code, decoder.readStruct(new HOrderQueueRsp(), 2, true, true));
        } else if (reqType == 16) {
            o = new HQSysProtocol.PriceOrderResult(code, decoder.readStruct(new HPriceOrderRsp(), 2, true, true));
        } else if (reqType == 17) {
            // Type 17 is the only branch whose result class comes from BlockDataClient rather than
            // from a protocol class.
            o = new BlockDataClient.DxjlByDateResult(code, decoder.readStruct(new SGetDxjlByDateRsp(), 2, true, true));
        } else if (reqType == 18) {
            o = new HQSysProtocol.StockDDZResult(code, decoder.readStruct(new HStockDDZRsp(), 2, true, true));
        } else if (reqType == 20) {
            o = new HQSysProtocol.BrokerQueueResult(code, decoder.readStruct(new HBrokerQueueRsp(), 2, true, true));
        } else if (reqType == 21) {
            o = new HQSysProtocol.StockAHListResult(code, decoder.readStruct(new HStockAHListRsp(), 2, true, true));
        } else if (reqType == 24) {
            o = new HQSysProtocol.StockAHResult(code, decoder.readStruct(new HStockAHRsp(), 2, true, true));
        } else if (reqType == 62) {
            // Types 21, 24 and 62 read three distinct AH structs, each with its own result class.
            o = new HQSysProtocol.StockAHBatchResult(code, decoder.readStruct(new HStockAHBatchRsp(), 2, true, true));
        } else if (reqType == 26) {
            o = new HQSysProtocol.OptStockHqExResult(code, decoder.readStruct(new OptStockHqExRsp(), 2, true, true));
        } else if (reqType == 27) {
            o = new HQSysProtocol.HkWarrantResult(code, decoder.readStruct(new HHkWarrantRsp(), 2, true, true));
        } else if (reqType == 28) {
            o = new HQSysProtocol.MfRankSimpResult(code, decoder.readStruct(new HMFRankSimpRsp(), 2, true, true));
        } else if (reqType == 29) {
            o = new HQSysProtocol.WarrantHkResult(code, decoder.readStruct(new HWarrantHkRsp(), 2, true, true));
        } else if (reqType == 44) {
            // Type 44 reads the same HType2StockRsp as type 4 but wraps it in
            // CustomType2StockResult, so callers can still tell the two apart.
            o = new HQSysProtocol.CustomType2StockResult(code, decoder.readStruct(new HType2StockRsp(), 2, true, true));
        } else if (reqType == 39) {
            o = new HQSysProtocol.ServerInfoResult(code, decoder.readStruct(new HServerInfoRsp(), 2, true, true));
        } else if (reqType == 45) {
            o = new HQSysProtocol.DdeRankResult(code, decoder.readStruct(new HDDERankRsp(), 2, true, true));
        } else if (reqType == 46) {
            o = new HQSysProtocol.StockDDEBatchResult(code, decoder.readStruct(new HStockDDEBatchRsp(), 2, true, true));
        } else if (reqType == 47) {
            // Types 47, 48, 49, 73, 75, 76, 77 and 79 map to IndicatorSysProtocol result classes
            // instead of HQSysProtocol ones.
            o = new IndicatorSysProtocol.IndicatorDataResult(code, decoder.readStruct(new IndexSerialData(), 2, true, true));
        } else if (reqType == 73) {
            o = new IndicatorSysProtocol.IndicatorPeriodResult(code, decoder.readStruct(new IndexStockList(), 2, true, true));
        } else if (reqType == 48) {
            o = new IndicatorSysProtocol.IndicatorListResult(code, decoder.readStruct(new StockIndexData(), 2, true, true));
        } else if (reqType == 49) {
            // Type 49 carries no struct: only the code is kept, and tag 2 is never read.
            o = new IndicatorSysProtocol.IndicatorHbResult(code);
        } else if (reqType == 50) {
            o = new HQSysProtocol.VolPriceResult(code, decoder.readStruct(new HVolPriceRsp(), 2, true, true));
        } else if (reqType == 52) {
            o = new HQSysProtocol.OptionBaseInfoResult(code, decoder.readStruct(new HOptionBaseInfoRsp(), 2, true, true));
        } else if (reqType == 53) {
            o = new HQSysProtocol.OptionStockResult(code, decoder.readStruct(new HOptionStockRsp(), 2, true, true));
        } else if (reqType == 54) {
            o = new HQSysProtocol.OptionUnderlyingDictResult(code, decoder.readStruct(new HOptionUnderlyingDictRsp(), 2, true, true));
        } else if (reqType == 55) {
            o = new HQSysProtocol.FxDataResult(code, decoder.readStruct(new HFXDataRsp(), 2, true, true));
        } else if (reqType == 56) {
            o = new HQSysProtocol.YyDataResult(code, decoder.readStruct(new HYYDataRsp(), 2, true, true));
        } else if (reqType == 58) {
            o = new HQSysProtocol.DxjlResult(code, decoder.readStruct(new HDxjlRsp(), 2, true, true));
        } else if (reqType == 61) {
            o = new HQSysProtocol.RtminAuctionResult(code, decoder.readStruct(new HRtminAuctionRsp(), 2, true, true));
        } else if (reqType == 64) {
            o = new HQSysProtocol.MarketCloseInfoResult(code, decoder.readStruct(new HMarketCloseInfoRsp(), 2, true, true));
        } else if (reqType == 70) {
            o = new HQSysProtocol.ZdFenbuResult(code, decoder.readStruct(new HZDFenbuRsp(), 2, true, true));
        } else if (reqType == 71) {
            o = new HQSysProtocol.CurrencyInfoResult(code, decoder.readStruct(new HCurrencyInfoRsp(), 2, true, true));
        } else if (reqType == 66) {
            o = new HQSysProtocol.JpjlResult(code, decoder.readStruct(new HJPJLRsp(), 2, true, true));
        } else if (reqType == 72) {
            o = new HQSysProtocol.SzfyComResult(code, decoder.readStruct(new HSZFYComRsp(), 2, true, true));
        } else if (reqType == 74) {
            o = new HQSysProtocol.RangeStatsByDateResult(code, decoder.readStruct(new HRangeStatsByDateRsp(), 2, true, true));
        } else if (reqType == 75) {
            o = new IndicatorSysProtocol.IndicatorInfoListResult(code, decoder.readStruct(new GetIndexListRsp(), 2, true, true));
        } else if (reqType == 76) {
            o = new IndicatorSysProtocol.IndicatorDrawIconResult(code, decoder.readStruct(new GetIndexIconRsp(), 2, true, true));
        } else if (reqType == 77) {
            o = new IndicatorSysProtocol.DrawLineConfigResult(code, decoder.readStruct(new GetDrawLineConfigRsp(), 2, true, true));
        } else if (reqType == 78) {
            o = new HQSysProtocol.CwDataResult(code, decoder.readStruct(new HCWDataRsp(), 2, true, true));
        } else if (reqType == 79) {
            o = new IndicatorSysProtocol.IndicatorRegPoolResult(code, decoder.readStruct(new RegPoolRsp(), 2, true, true));
        } else {
            // Unmapped types, such as 19 or 22, throw here instead of returning null, which is
            // kept for a packet with no body.
            throw new RuntimeException("reqType mismatch, reqType=" + reqType);
        }
        return Response.wrap(o, null);
    }

}
