/*
 * Builds remote call objects for three announcement operations. Each task is a Call subclass that
 * puts its request under the "req" key and turns the reply into an immutable result pairing an
 * integer code with a decoded response struct. The proxy holds only the application context and
 * app key and passes both to every task it creates, so tasks share no other state. The
 * announcement and main-announcement tasks send the same AnnouncementReq and decode the same
 * AnnouncementRsp; they differ only in the operation name given to Call. The third task sends
 * UserBaseInfo and decodes ImportantAnnDataRsp.
 */
package com.velrodor.taf.protocol.CenterManager;

import com.velrodor.taf.protocol.Base.UserBaseInfo;
import android.content.Context;

import com.velrodor.taf.wup.WupPacket;

import rpc.Call;

/**
 * Announcement service of the center manager: announcement lists and important announcements.
 */
public final class CenterManagerProxy {
    private final Context context;
    private final String appKey;

    public CenterManagerProxy(Context context, String appKey) {
        // Keeps the application context rather than the one passed in, so a proxy held for a long
        // time does not keep an Activity alive; a null context throws here.
        this.context = context.getApplicationContext();
        this.appKey = appKey;
    }

    /**
     * Every call returns a new task and nothing is cached, so one request object may end up shared
     * by several tasks.
     */
    public AnnouncementTask createAnnouncement(AnnouncementReq req) {
        return new AnnouncementTask(context, appKey, req);
    }

    public MainAnnouncementTask createMainAnnouncement(AnnouncementReq req) {
        return new MainAnnouncementTask(context, appKey, req);
    }

    public ImportantAnnTask createImportantAnn(UserBaseInfo req) {
        return new ImportantAnnTask(context, appKey, req);
    }

    public static final class AnnouncementResult {
        public final int code;
        public final AnnouncementRsp rsp;

        public AnnouncementResult(int code, AnnouncementRsp rsp) {
            this.code = code;
            this.rsp = rsp;
        }
    }

    public static final class AnnouncementTask extends Call<AnnouncementResult> {
        private final AnnouncementReq request;

        public AnnouncementTask(Context context, String appKey, AnnouncementReq request) {
            // The string names the remote operation and must match the server side exactly; it is
            // the only difference from MainAnnouncementTask.
            super(context, appKey, "getAnnouncement");
            this.request = request;
        }

        @Override
        public void writeRequest(WupPacket wupPacket) {
            wupPacket.put("req", this.request);
        }

        @Override
        public AnnouncementResult parseResponse(WupPacket wupPacket) {
            // The code falls back to 0, and the new AnnouncementRsp is passed as the default and
            // type template for decoding the "rsp" entry.
            return new AnnouncementResult(wupPacket.getInt("", 0), wupPacket.get("rsp", new AnnouncementRsp()));
        }
    }

    public static final class MainAnnouncementResult {
        public final int code;
        public final AnnouncementRsp rsp;

        public MainAnnouncementResult(int code, AnnouncementRsp rsp) {
            this.code = code;
            this.rsp = rsp;
        }
    }

    public static final class MainAnnouncementTask extends Call<MainAnnouncementResult> {
        private final AnnouncementReq request;

        public MainAnnouncementTask(Context context, String appKey, AnnouncementReq request) {
            // Same request and response types as AnnouncementTask; only this operation name
            // differs.
            super(context, appKey, "getMainAnnouncement");
            this.request = request;
        }

        @Override
        public void writeRequest(WupPacket wupPacket) {
            wupPacket.put("req", this.request);
        }

        @Override
        public MainAnnouncementResult parseResponse(WupPacket wupPacket) {
            return new MainAnnouncementResult(wupPacket.getInt("", 0), wupPacket.get("rsp", new AnnouncementRsp()));
        }
    }

    public static final class ImportantAnnResult {
        public final int code;
        public final ImportantAnnDataRsp rsp;

        public ImportantAnnResult(int code, ImportantAnnDataRsp rsp) {
            this.code = code;
            this.rsp = rsp;
        }
    }

    public static final class ImportantAnnTask extends Call<ImportantAnnResult> {
        private final UserBaseInfo request;

        public ImportantAnnTask(Context context, String appKey, UserBaseInfo request) {
            super(context, appKey, "getImportantAnn");
            this.request = request;
        }

        @Override
        public void writeRequest(WupPacket wupPacket) {
            wupPacket.put("req", this.request);
        }

        @Override
        public ImportantAnnResult parseResponse(WupPacket wupPacket) {
            // A new ImportantAnnDataRsp serves as the default and decoding template, so the result
            // type follows the struct passed here.
            return new ImportantAnnResult(wupPacket.getInt("", 0), wupPacket.get("rsp", new ImportantAnnDataRsp()));
        }
    }
}
