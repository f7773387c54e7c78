/*
 * Writes debug log lines under the fixed "UPOpen" tag through Logger.
 */
package app.share2;

import util.Logger;

public class OpenLog {

    public static void logOpen(String format, Object... params){
        Logger.debug("UPOpen", format, params);
    }
}
