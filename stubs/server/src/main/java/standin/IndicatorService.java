// Stand-in for the real indicator server (IndicatorSys.index_data_app) on the quote feed: answers
// the heartbeat and the configuration lists (this stand-in defines no server-side indicators, so
// the lists come back empty); indicator data requests are not served (return code -1).
package standin;

import com.velrodor.taf.protocol.IndicatorSys.GetDrawLineConfigReq;
import com.velrodor.taf.protocol.IndicatorSys.GetDrawLineConfigRsp;
import com.velrodor.taf.protocol.IndicatorSys.GetIndexIconReq;
import com.velrodor.taf.protocol.IndicatorSys.GetIndexIconRsp;
import com.velrodor.taf.protocol.IndicatorSys.GetIndexListReq;
import com.velrodor.taf.protocol.IndicatorSys.GetIndexListRsp;
import com.velrodor.taf.protocol.IndicatorSys.IndexDrawIcon;
import com.velrodor.taf.protocol.IndicatorSys.IndexDrawlineConfig;
import com.velrodor.taf.protocol.IndicatorSys.IndexHeartReq;

final class IndicatorService {

    void register(Servants s) {
        String ind = "index_data_app";
        s.on(ind, "indexHeart", "stReq", new IndexHeartReq(), null, (r, c) -> null);
        s.on(ind, "getIndexList", "stReq", new GetIndexListReq(), "stRsp",
                (r, c) -> new GetIndexListRsp(new int[0], new IndexDrawlineConfig[0]));
        s.on(ind, "getDrawLineConfig", "stReq", new GetDrawLineConfigReq(), "stRsp",
                (r, c) -> new GetDrawLineConfigRsp(new IndexDrawlineConfig[0]));
        s.on(ind, "getIndexIcon", "stReq", new GetIndexIconReq(), "stRsp",
                (r, c) -> new GetIndexIconRsp(new IndexDrawIcon[0]));
    }
}
