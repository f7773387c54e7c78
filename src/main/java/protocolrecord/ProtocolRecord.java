/*
 * Plain mutable record of one protocol sign or repeal event, with no behavior. Callers set every
 * field, including the int status and the long signTime.
 */
package protocolrecord;

/**
 * One protocol agreement (or repeal) to report: who signed which protocol version, when, and its
 * state.
 */
public class ProtocolRecord {
    public String phone;
    public String uid;
    public String clientId;
    public String name;
    public int protocolId;
    public int protocolType;
    public String protocolName;
    public String protocolVersion;
    public int status;
    public long signTime;
}
