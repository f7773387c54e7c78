/*
 * Subclasses must implement onResult and may override isValid to turn down a calculation; the
 * default isValid accepts any names and data.
 */
package app.indexchart;

import com.dg.index.calc.DGCalcInputData;

import java.util.List;

/**
 * Receives an index result on the main thread. isValid is asked, on the worker thread, whether a
 * compiled formula needing the given inputs may run on this data; by default it may.
 */
public abstract class IndexCalcCallback {

    public abstract void onResult(CalcResult result);

    public boolean isValid(List<String> names, DGCalcInputData data) {
        return true;
    }
}
