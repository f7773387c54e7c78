/*
 * Java wrapper around a native, formula-driven index calculator loaded from the "index" library.
 * Each instance owns one native object, created in the constructor and identified by nativeHandle,
 * and every call passes that handle to its native function. Data flows in four steps: compile a
 * formula (optionally rewriting numeric parameters first), feed K-line input, calculate, then read
 * the output. After release() frees the handle, the public methods skip their native calls and
 * return null wherever they return a value.
 */
package com.dg.index.calc;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.indexchart.IndexUtils;

public class DGIndexCalcKernel {
    static {
        // Runs once when the class loads; if the library cannot be loaded, class loading fails
        // before any instance exists.
        System.loadLibrary("index");
    }

    private static native long nativeCreate();

    private static native void nativeRecycle(long ins);

    private static native void nativeInputData(long ins, int period, DGCalcInputData data);

    private static native DGCompileInfo nativeChangeFormula(long ins, String formula);

    private static native boolean nativeCalc(long ins);

    private static native DGCalcOutput nativeOutput(long ins);

    /**
     * Native object pointer; because it is final, an instance never switches to another native
     * object.
     */
    private final long nativeHandle;

    /**
     * Set only by release(); checked before every native call so a freed handle is never passed
     * down.
     */
    private boolean released;

    // 存放编译的结果
    private DGCompileInfo compileInfo;

    public DGIndexCalcKernel() {
        nativeHandle = nativeCreate();
    }

    /**
     * With a map given, each ';'-separated statement of the form name:=value or name:value has its
     * right side replaced by the map's value, provided the name has an entry and
     * IndexUtils.isNumeric accepts the right side. Newlines are stripped first. E.g. "N:=5;M:3"
     * with {N=10.0} becomes "N:=10.0;\nM:3;\n". A non-null map requires a non-null formula, since
     * split is called on it.
     */
    public DGCompileInfo compileFormula(String formula, Map<String, Double> replaceFormulaMap) {
        if (replaceFormulaMap != null) {
            // 新的字符串(lx:=3  lx:2 id:12  id:10:20
            // ^(^(?!_)(?!.*?_$)[a-zA-Z0-9_\u4e00-\u9fa5]+)(\:=|\:)(.+)$
            Pattern appendExpressionPattern = Pattern.compile(
                    "^(^(?!_)(?!.*?_$)[a-zA-Z0-9_\\u4e00-\\u9fa5]+)(\\:=|\\:)(.+)$"
            );
            StringBuilder result = new StringBuilder();
            for (String temp : formula.split(";")) {
                temp = temp.replace("\n", "");
                boolean replace = false;
                // Names may use letters, digits, underscores or CJK ideographs but must not start
                // with an underscore; group 2 tries ':=' before ':', so the operator is kept
                // exactly as written.
                Matcher matcher = appendExpressionPattern.matcher(temp);
                if (matcher.find()) {
                    String varname = matcher.group(1);
                    String op = matcher.group(2);
                    String rightFormula = matcher.group(3);
                    Double value = replaceFormulaMap.get(varname);
                    // 右侧不是数字时不替换
                    if (value != null && IndexUtils.isNumeric(rightFormula)) {
                        replace = true;
                        result.append(varname).append(op).append(value);
                        // Removing the entry changes the caller's map, so a later statement with
                        // the same name stays as written.
                        replaceFormulaMap.remove(varname);
                    }
                }
                if (!replace) {
                    result.append(temp);
                }
                // Every statement, replaced or not, is rejoined with ';' and a newline, so the
                // last one also ends in ';'.
                result.append(";").append("\n");
            }
            formula = result.toString();
        }

        // Like the other native calls, this does nothing once released.
        if (released) {
            return null;
        }
        // The latest compile result is kept on the instance as well as returned.
        compileInfo = nativeChangeFormula(nativeHandle, formula);
        return compileInfo;
    }

    public void setInputData(DGCalcInputData inputData) {
        if (!released) {
            // The Java period code is translated before the call, while the data object is passed
            // as it is.
            nativeInputData(nativeHandle, toNativePeriod(inputData.period), inputData);
        }
    }

    public void calculate() {
        if (!released) {
            nativeCalc(nativeHandle);
        }
    }

    public DGCalcOutput getOutput() {
        if (!released) {
            return nativeOutput(nativeHandle);
        }
        return null;
    }

    /**
     * Idempotent: the flag turns a second call, including the one from finalize, into a no-op, so
     * the native object is freed at most once.
     */
    public void release() {
        if (!released) {
            nativeRecycle(nativeHandle);
            released = true;
        }
    }

    // 将 K 线周期转换为 native 层的周期值
    private int toNativePeriod(int period) {
        // Fixed translation table. 7 and 8 both give 2, and any unlisted period, including unknown
        // values, falls through to 4; e.g. 100 gives 21.
        switch (period) {
            case 100: {
                return 21;
            }
            case 4: {
                return 7;
            }
            case 5: {
                return 0;
            }
            case 6: {
                return 1;
            }
            case 7: {
                return 2;
            }
            case 8: {
                return 2;
            }
            case 2: {
                return 5;
            }
            case 3: {
                return 6;
            }
            case 10: {
                return 11;
            }
            default: {
                return 4;
            }
        }
    }

    /**
     * Frees the native object for instances that were never released, at whatever time the garbage
     * collector finalizes them.
     */
    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        release();
    }
}
