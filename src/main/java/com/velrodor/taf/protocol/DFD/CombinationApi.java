/*
 * Builds RPC request objects for four combination operations: add, delete, edit and list. Each
 * operation is a nested Call subclass paired with an immutable result holder. A CombinationApi
 * instance stores an application context and a user key, and every factory method hands both, plus
 * the caller's CombinationReq, to a new request. Each request's writeRequest puts the
 * CombinationReq into the outgoing WupPacket under "stReq". Its parseResponse turns the reply
 * packet into a result with an int code and, for add and list only, a response struct read from
 * "stRsp".
 */
package com.velrodor.taf.protocol.DFD;

import android.content.Context;

import com.velrodor.taf.wup.WupPacket;

import rpc.Call;

public final class CombinationApi {
    /**
     * Holds the application context rather than the caller's, so request objects built here do not
     * keep an Activity or other short-lived context reachable.
     */
    private final Context appContext;
    private final String userKey;

    /**
     * Immutable outcome of addCombination: the int code read from the reply and the CombinationRsp
     * decoded from "stRsp".
     */
    public static final class AddCombinationResult {
        public final CombinationRsp combinationRsp;
        public final int resultCode;

        public AddCombinationResult(int resultCode, CombinationRsp combinationRsp) {
            this.resultCode = resultCode;
            this.combinationRsp = combinationRsp;
        }
    }

    public static final class AddCombinationRequest extends Call<AddCombinationResult> {
        private final CombinationReq request;

        @Override // request.WupRequest
        public AddCombinationResult parseResponse(WupPacket packet) {
            // The new CombinationRsp passed with the "stRsp" key fixes the type the reply struct
            // is decoded as, and the generic return follows it. The result code uses 0 as the
            // fallback given to getInt.
            return new AddCombinationResult(packet.getInt("", 0), packet.get("stRsp", new CombinationRsp()));
        }

        @Override // request.WupRequest
        public void writeRequest(WupPacket packet) {
            packet.put("stReq", this.request);
        }

        public AddCombinationRequest(Context context, String userKey, CombinationReq request) {
            // The string handed to the Call constructor is what separates this request from the
            // other three, which share the same CombinationReq payload and "stReq" key.
            super(context, userKey, "addCombination");
            this.request = request;
        }
    }

    public CombinationApi(Context context, String userKey) {
        this.appContext = context.getApplicationContext();
        this.userKey = userKey;
    }

    /**
     * Returns a new request on every call. The CombinationReq is stored by reference, so changes
     * made to it before writeRequest runs show up in the packet.
     */
    public AddCombinationRequest addCombination(CombinationReq request) {
        return new AddCombinationRequest(this.appContext, this.userKey, request);
    }

    public static final class DeleteCombinationResult {
        public final int resultCode;

        public DeleteCombinationResult(int resultCode) {
            this.resultCode = resultCode;
        }
    }

    public static final class DeleteCombinationRequest extends Call<DeleteCombinationResult> {
        private final CombinationReq request;

        @Override // request.WupRequest
        public void writeRequest(WupPacket packet) {
            packet.put("stReq", this.request);
        }

        @Override // request.WupRequest
        public DeleteCombinationResult parseResponse(WupPacket packet) {
            // Delete keeps only the code; any "stRsp" present in the reply is not read.
            return new DeleteCombinationResult(packet.getInt("", 0));
        }

        public DeleteCombinationRequest(Context context, String userKey, CombinationReq request) {
            super(context, userKey, "deleteCombination");
            this.request = request;
        }
    }

    public DeleteCombinationRequest deleteCombination(CombinationReq request) {
        return new DeleteCombinationRequest(this.appContext, this.userKey, request);
    }

    public static final class EditCombinationResult {
        public final int resultCode;

        public EditCombinationResult(int resultCode) {
            this.resultCode = resultCode;
        }
    }

    public static final class EditCombinationRequest extends Call<EditCombinationResult> {
        private final CombinationReq request;

        @Override // request.WupRequest
        public void writeRequest(WupPacket packet) {
            packet.put("stReq", this.request);
        }

        @Override // request.WupRequest
        public EditCombinationResult parseResponse(WupPacket packet) {
            // Same shape as delete: the edit result carries just the code, with 0 as the getInt
            // fallback.
            return new EditCombinationResult(packet.getInt("", 0));
        }

        public EditCombinationRequest(Context context, String userKey, CombinationReq request) {
            super(context, userKey, "editCombination");
            this.request = request;
        }
    }

    public EditCombinationRequest editCombination(CombinationReq request) {
        return new EditCombinationRequest(this.appContext, this.userKey, request);
    }

    public static final class ListCombinationResult {
        /**
         * Decoded list of combinations, typed by the ListCombinationRsp template passed in
         * parseResponse.
         */
        public final ListCombinationRsp combinationList;
        public final int resultCode;

        public ListCombinationResult(int resultCode, ListCombinationRsp combinationList) {
            this.resultCode = resultCode;
            this.combinationList = combinationList;
        }
    }

    public static final class ListCombinationRequest extends Call<ListCombinationResult> {
        private final CombinationReq request;

        @Override // request.WupRequest
        public void writeRequest(WupPacket packet) {
            packet.put("stReq", this.request);
        }

        @Override // request.WupRequest
        public ListCombinationResult parseResponse(WupPacket packet) {
            return new ListCombinationResult(packet.getInt("", 0), packet.get("stRsp", new ListCombinationRsp()));
        }

        public ListCombinationRequest(Context context, String userKey, CombinationReq request) {
            super(context, userKey, "listCombination");
            this.request = request;
        }
    }

    /**
     * Listing also takes a CombinationReq, the same request type used to add, edit and delete.
     */
    public ListCombinationRequest listCombination(CombinationReq request) {
        return new ListCombinationRequest(this.appContext, this.userKey, request);
    }
}
