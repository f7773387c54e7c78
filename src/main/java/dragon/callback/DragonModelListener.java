/*
 * Callback that receives an array of DragonModelStat values and supplies an int date.
 */
package dragon.callback;

import com.velrodor.taf.protocol.QtAst.DragonModelStat;

public interface DragonModelListener {
    void showPoolNum(DragonModelStat[] modelStats);

    int getDate();
}
