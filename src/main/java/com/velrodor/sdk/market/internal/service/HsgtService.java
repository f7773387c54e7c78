/*
 * Refreshes two board lists at most once a day through Messenger.dispatchType4: slot 0 asks for
 * stock type 29 and slot 1 for type 30. Results are posted back as WHAT_RESULT and stored with
 * CacheDatabase.saveHsgt. hsgtStates tracks each slot as 0 idle, 1 in flight, 2 done or 3 failed.
 * The update time is saved only once both slots reach 2, and isFailed reports failure if either
 * slot is 3.
 */
package com.velrodor.sdk.market.internal.service;

import android.content.Context;
import android.os.Looper;
import android.os.Message;

import app.quote.model.MarketDataResult;
import app.quote.model.Messenger;
import app.quote.model.QuoteCallback;
import app.quote.model.Session2;
import app.quote.model.StockQuoteData;

import ixtanex.CacheDatabase;

import java.util.List;

/**
 * 沪深港通数据更新服务
 *
 */
public class HsgtService extends BaseService {
    private final int WHAT_UPDATE = 0x00;
    private final int WHAT_RESULT = 0x01;

    /**
     * Indexed by the slot number that start() passes as arg1.
     */
    private final byte[] hsgtStates = new byte[]{
            0,
            0,
    };

    public HsgtService(Context context, Looper looper) {
        super(context, looper);
    }

    @Override
    public void start() {
        // readUpdateTime gives 0 when nothing valid is stored, so the first start() is always due;
        // 86400000 ms is 24 hours.
        if (!isUpdateDue()) {
            return;
        }
        //周期已经到了, 请求数据
        sendMessage(WHAT_UPDATE, 0, 29, null);
        // arg1 is the slot index and arg2 the stock type; this helper does not remove queued
        // messages, so both updates stay queued.
        sendMessage(WHAT_UPDATE, 1, 30, null);
    }

    @Override
    public boolean isFailed() {
        // Reads the slot states instead of the inherited state field.
        for (byte state : hsgtStates) {
            if (state == 3) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case WHAT_UPDATE: {
                requestHsgt(msg.arg1, msg.arg2);
                break;
            }
            case WHAT_RESULT: {
                //请求结果
                int stockType = msg.arg1;
                // The board list is produced by the callback in requestHsgt.
                List<Session2> result = (List<Session2>) msg.obj;
                saveUpdateResult(stockType, result);
                break;
            }
            default:
                break;
        }
        return true;
    }

    private boolean isUpdateDue() {
        long lastTime = readUpdateTime();
        return System.currentTimeMillis() - lastTime >= 86400000L;
    }

    private long readUpdateTime() {
        CacheDatabase db = CacheDatabase.getInstance(context);
        String time = db.getConfig("hsgt_update_time");
        if (null != time) {
            try {
                return Long.valueOf(time);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        // Returned both when no time is stored and when the stored text does not parse as a long.
        return 0;
    }

    private void saveUpdateTime(long time) {
        CacheDatabase db = CacheDatabase.getInstance(context);
        db.putConfig("hsgt_update_time", String.valueOf(time));
    }

    private boolean allSynced() {
        for (byte state : hsgtStates) {
            if (state != 2) {
                return false;
            }
        }
        return true;
    }

    private void sendMessage(int what, int arg1, int arg2, Object obj) {
        handler.obtainMessage(what, arg1, arg2, obj).sendToTarget();
    }

    private void saveUpdateResult(int stockType, List<Session2> boardList) {
        // Type 29 is stored as 1; any other type, here 30, is stored as 2.
        int type = stockType == 29 ? 1 : 2;
        CacheDatabase db = CacheDatabase.getInstance(context);
        db.saveHsgt(type, boardList);
    }

    private void requestHsgt(final int index, final int stockType) {
        // Slots at 0 or 3 are requested; a slot that reached 2 is not requested again by this
        // instance.
        if (hsgtStates[index] == 1 || hsgtStates[index] == 2) {
            //正在请求中, 或者已经请求成功, 直接返回
            return;
        }
        // Marked in flight before dispatch, so a second update message for the same slot returns
        // early.
        hsgtStates[index] = 1;
        StockQuoteData request = new StockQuoteData();
        request.setCode(stockType);
        request.setSource(true, null);
        request.setKind((byte) 2);
        Messenger.dispatchType4(context, request, new QuoteCallback() {
            @Override
            public void onResult(MarketDataResult response) {
                if (response.isDefaultMode()) {
                    //请求成功, 交给处理线程保存
                    sendMessage(WHAT_RESULT, stockType, 0, response.getBoardList());
                    // Saving happens later on the handler thread, so the update time below can be
                    // recorded before the lists are written.
                    hsgtStates[index] = 2;
                    // Example: slot 0 done and slot 1 failed leaves the time unsaved, so the next
                    // start() is still due.
                    if (allSynced()) {
                        saveUpdateTime(System.currentTimeMillis());
                    }
                } else {
                    //请求失败
                    hsgtStates[index] = 3;
                }
            }
        });
    }
}
