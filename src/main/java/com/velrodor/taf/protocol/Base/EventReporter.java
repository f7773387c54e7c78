/*
 * Builds RPC task objects for three reporting calls, each bound to the application context and key
 * that the reporter holds. Each factory method hands those two values plus its argument to a
 * nested task, and the task's constructor passes the Call base class a function name string. A
 * task puts its argument into a WupPacket in writeRequest. Its parseResponse reads back one int
 * into a small immutable result holder.
 */
package com.velrodor.taf.protocol.Base;

import android.content.Context;

import com.velrodor.taf.wup.WupPacket;

import rpc.Call;

public final class EventReporter {
    private final Context context;
    private final String appKey;

    public EventReporter(Context context, String appKey) {
        // Only the application context is kept, so a passed-in Activity is not held by the
        // reporter; a null context throws NullPointerException here.
        this.context = context.getApplicationContext();
        this.appKey = appKey;
    }

    public EventNewStreamTask reportEventNewStream(HEventNewReq req) {
        // Returns a new task on each call. The request is stored by reference, so changes made to
        // req after this point are seen when the task writes its packet.
        return new EventNewStreamTask(context, appKey, req);
    }

    public EventStreamTask reportEventStream(EventStreamReq req) {
        return new EventStreamTask(context, appKey, req);
    }

    public StatReportTask report(StatEventList data) {
        return new StatReportTask(context, appKey, data);
    }

    public static final class EventNewStreamTask extends Call<EventNewStreamRsp> {
        private final HEventNewReq req;

        public EventNewStreamTask(Context context, String appKey, HEventNewReq req) {
            super(context, appKey, "reportEventNewStream");
            this.req = req;
        }

        @Override
        public void writeRequest(WupPacket packet) {
            packet.put("req", req);
        }

        @Override
        public EventNewStreamRsp parseResponse(WupPacket packet) {
            // The int is read from the unnamed entry with 0 passed in as the default argument. The
            // same pattern repeats in the other two tasks.
            int ret = packet.getInt("", 0);
            return new EventNewStreamRsp(ret);
        }
    }
    public static final class EventNewStreamRsp {
        public final int ret;

        public EventNewStreamRsp(int ret) {
            this.ret = ret;
        }
    }
    public static final class EventStreamTask extends Call<EventStreamRsp> {
        private final EventStreamReq req;

        public EventStreamTask(Context context, String appKey, EventStreamReq req) {
            super(context, appKey, "reportEventStream");
            this.req = req;
        }

        @Override
        public void writeRequest(WupPacket packet) {
            packet.put("req", req);
        }

        @Override
        public EventStreamRsp parseResponse(WupPacket packet) {
            int ret = packet.getInt("", 0);
            return new EventStreamRsp(ret);
        }
    }
    public static final class EventStreamRsp {
        public final int ret;

        public EventStreamRsp(int ret) {
            this.ret = ret;
        }
    }
    public static final class StatReportTask extends Call<StatReportRsp> {
        private final StatEventList data;

        public StatReportTask(Context context, String appKey, StatEventList data) {
            super(context, appKey, "report");
            this.data = data;
        }

        @Override
        public void writeRequest(WupPacket packet) {
            // This task puts its payload under "data", not under the "req" key that the other two
            // tasks use.
            packet.put("data", data);
        }

        @Override
        public StatReportRsp parseResponse(WupPacket packet) {
            int ret = packet.getInt("", 0);
            return new StatReportRsp(ret);
        }
    }
    public static final class StatReportRsp {
        public final int ret;

        public StatReportRsp(int ret) {
            this.ret = ret;
        }
    }
}
