package com.velrodor;

import com.znz.goldfinger.R;

public final class StyleableAttrs {
    public static final int[] upgradeProgressBar = R.styleable.upgradeProgressBar;
    public static final int[] zxCommViewAttrs = R.styleable.zxCommViewAttrs;
    public static final int[] zxFenKouViewAttrs = R.styleable.zxFenKouViewAttrs;
    public static final int[] zxMainFoundViewAttrs = R.styleable.zxMainFoundViewAttrs;
}
