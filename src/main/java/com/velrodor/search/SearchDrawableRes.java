package com.velrodor.search;

/**
 * Fixed resource ids for the search drawables.
 */
public final class SearchDrawableRes {

    public static final int drawableSearchA = 2131231341;

    public static final int drawableSearchB = 2131231348;

    public static final int drawableSearchC = 2131231355;

    public static final int drawableSearchD = 2131231396;
}
