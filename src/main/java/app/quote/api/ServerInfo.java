/*
 * Describes one server endpoint: address, port, serial number, device name, type, state, retry and
 * timing values, and two sorted sets of integer ids. equals counts two objects as equal when ip,
 * port, serialNumber, attemptTime and state match, and ignores every other field; toString prints
 * the main fields as short key:value pairs.
 */
package app.quote.api;

import androidx.annotation.NonNull;

import java.util.TreeSet;

public final class ServerInfo {

    public String ip = "";

    public String serialNumber = "";

    public String deviceName = "";

    public int l2Type = 0;

    public boolean local = false;

    public int retryCount = 0;

    public int attemptTime = 0;

    /**
     * TreeSet keeps the ids sorted and unique, so toString lists them in ascending order.
     */
    public TreeSet<Integer> localIds = new TreeSet<>();

    public TreeSet<Integer> serverIds = new TreeSet<>();

    /**
     * port starts at 80, priority at -1 and timeoutMs at 30000 milliseconds.
     */
    public int port = 80;

    public int state;

    public int priority = -1;

    public int timeoutMs = 30 * 1000;

    public int mode = 0;

    public int level = 0;

    public ServerInfo() {
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) return false;
        if (this == obj) return true;
        // Comparing exact classes rather than using instanceof keeps equals symmetric.
        if (ServerInfo.class != obj.getClass()) return false;
        ServerInfo other = (ServerInfo) obj;
        return this.ip.equals(other.ip)
                && this.port == other.port
                && this.serialNumber.equals(other.serialNumber)
                && this.attemptTime == other.attemptTime
                && this.state == other.state;
    }

    @NonNull
    @Override
    public String toString() {
        return "Ip:" + ip + ", port:" + port + ", sn:" + serialNumber
                + ", dn:" + deviceName + ", l2Type:" + l2Type
                + ", isLocal:" + local + ", at:" + attemptTime
                + ", l1s:" + localIds.toString()
                + ", l2s:" + serverIds.toString()
                + ", st:" + state;
    }

    /**
     * Fields not passed here, such as deviceName, local and both id sets, keep their initializer
     * values.
     */
    public ServerInfo(String ip, int port, String serialNumber, int l2Type, int attemptTime, int state) {
        this.ip = ip;
        this.port = port;
        this.serialNumber = serialNumber;
        this.l2Type = l2Type;
        this.attemptTime = attemptTime;
        this.state = state;
    }

}
