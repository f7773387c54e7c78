package com.dg.index.calc;

import java.util.ArrayList;
import java.util.List;

/**
 * Result of compiling a formula in the native kernel; funcORgs starts as an empty list.
 */
public class DGCompileInfo {
    public boolean isOk;
    public String errMsg;
    public List<String> funcORgs = new ArrayList<>();
}
