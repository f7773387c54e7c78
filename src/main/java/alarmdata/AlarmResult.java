/*
 * Carries what an alarm request got back: a status code plus the alarms, the alarm configs and the
 * per-stock config lists the reply filled in.
 */
package alarmdata;

import java.util.List;

import app.alarm.AlarmConfig;
import app.alarm.PriceAlarm;

/**
 * Answer of an alarm request. returnCode stays -1 when no answer came; 0 is success.
 */
public class AlarmResult {
    /**
     * Starts at -1, so isSuccess stays false until a reply sets the code to 0.
     */
    public int returnCode = -1;
    /**
     * The three lists stay null until a setter runs, so readers must handle null as well as empty.
     */
    private List<PriceAlarm> alarms;
    private List<AlarmConfig> messages;
    private List<List<AlarmConfig>> stockMessages;

    public boolean isSuccess() {
        return returnCode == 0;
    }

    public List<PriceAlarm> getAlarms() {
        return alarms;
    }

    public void setAlarms(List<PriceAlarm> alarms) {
        this.alarms = alarms;
    }

    public List<AlarmConfig> getMessages() {
        return messages;
    }

    public void setMessages(List<AlarmConfig> messages) {
        this.messages = messages;
    }

    public List<List<AlarmConfig>> getStockMessages() {
        return stockMessages;
    }

    public void setStockMessages(List<List<AlarmConfig>> stockMessages) {
        this.stockMessages = stockMessages;
    }
}
