/*
 * Asks the advisor_recommend RPC service for recommended advisor products and turns its reply into
 * lists of AdvisorProduct keyed by product type. loadAdvisorData builds a RecommendReq and
 * enqueues it. The RPC callback passes the raw reply through toProducts and hands the result
 * straight to the caller's callback. A transport failure, a nonzero result code and a nonzero
 * server return code all become error responses.
 */
package market;

import android.content.Context;

import com.velrodor.taf.protocol.Advisor.ProductRsp;
import com.velrodor.taf.protocol.Advisor.RecommendClient;
import com.velrodor.taf.protocol.Advisor.RecommendReq;

import callback.ResultCallback;
import product.AdvisorProduct;
import rpc.Call;
import rpc.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the recommended advisor products (queryRecommendList), grouped by product type.
 */
public final class BaseMarketHandler {
    private static final String SERVANT = "advisor_recommend";

    private BaseMarketHandler() {
    }

    /**
     * The callback runs on the main thread with the products of each asked type that the server
     * returned, or with the error.
     */
    public static void loadAdvisorData(Context context, int[] types, String authorityId,
                                       final ResultCallback<Response<Map<Integer, List<AdvisorProduct>>>> callback) {
        // The types array goes into the request as given. authorityId is set only when it is
        // non-null; otherwise the request keeps its default.
        RecommendReq req = new RecommendReq();
        req.productType = types;
        if (authorityId != null) {
            req.authorityId = authorityId;
        }
        new RecommendClient(context, SERVANT).createTask(req).enqueue(new rpc.ResultCallback<RecommendClient.RecommendResult>() {
            @Override
            public void onResponse(Call<RecommendClient.RecommendResult> call, Response<RecommendClient.RecommendResult> response) {
                callback.onResult(toProducts(response));
            }
        });
    }

    /**
     * Checks run in this order: transport failure or missing data, then result.code, then
     * basicRsp.iRet. When basicRsp is absent, ret repeats result.code. Example: code 0 and iRet 5
     * with message "busy" give "queryRecommendList failed: 5 busy". A nonzero code such as 3 is
     * reported whatever iRet is.
     */
    private static Response<Map<Integer, List<AdvisorProduct>>> toProducts(Response<RecommendClient.RecommendResult> response) {
        RecommendClient.RecommendResult result = response.data;
        if (!response.isSuccess() || result == null) {
            return Response.error(response.error);
        }
        int ret = result.rsp.basicRsp != null ? result.rsp.basicRsp.iRet : result.code;
        if (result.code != 0 || ret != 0) {
            String message = result.rsp.basicRsp != null ? result.rsp.basicRsp.message : null;
            return Response.error(new IOException("queryRecommendList failed: " + (result.code != 0 ? result.code : ret) + (message != null ? " " + message : "")));
        }
        Map<Integer, List<AdvisorProduct>> data = new HashMap<>();
        // A missing product list gives an empty map. A type whose array is null maps to an empty
        // list, and null products are skipped.
        if (result.rsp.productList != null) {
            for (Map.Entry<Integer, ProductRsp[]> entry : result.rsp.productList.entrySet()) {
                List<AdvisorProduct> list = new ArrayList<>();
                if (entry.getValue() != null) {
                    for (ProductRsp rsp : entry.getValue()) {
                        if (rsp != null) {
                            list.add(new AdvisorProduct(rsp));
                        }
                    }
                }
                data.put(entry.getKey(), list);
            }
        }
        return Response.wrap(data, null);
    }
}
