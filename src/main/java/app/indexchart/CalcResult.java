/*
 * Plain mutable holder passed to IndexCalcCallback.onResult; its public fields may be set in any
 * combination.
 */
package app.indexchart;

import com.dg.index.calc.DGCalcOutput;

/**
 * Answer of an index request: status 0 on success, the server's or the compiler's message, and
 * for a formula calculation its output (null when nothing was calculated).
 */
public class CalcResult {
    public int status;
    public String message;
    public DGCalcOutput output;
}
