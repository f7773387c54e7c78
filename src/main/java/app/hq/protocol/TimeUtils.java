package app.hq.protocol;

/**
 * 时间相关的工具
 */
public class TimeUtils {

    /**
     * 将 HHmmss 格式的时间转换为分钟数
     *
     * @param time    HHmmss 格式的时间
     * @param nextDay 是否为次日, 次日时加上 1440 分钟
     * @return 分钟数
     */
    public static short toMinutes(int time, boolean nextDay) {
        // For 93015: hour 9, min 30, giving 570; seconds are discarded. With nextDay it gives
        // 2010.
        int hour = time / 10000;
        int min = (time - hour * 10000) / 100;
        if (nextDay) { // 次日
            // Hours up to about 521 fit in a short; larger inputs wrap on the cast.
            return (short) (hour * 60 + min + 24 * 60);
        }
        return (short) (hour * 60 + min);
    }
}
