/*
 * Copies id, title and version out of a server ProtocolData into public fields.
 */
package app.news.feed;

import com.velrodor.taf.protocol.CNews.ProtocolData;

/**
 * One user protocol (agreement) as the server describes it: id, title and current version.
 */
public class ProtocolItem {
    public String id;
    public String name;
    public String version;

    public ProtocolItem(ProtocolData data) {
        // A null source leaves all three fields null instead of throwing.
        if (data != null) {
            this.id = data.id;
            this.name = data.name;
            this.version = data.version;
        }
    }
}
