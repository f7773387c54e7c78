/*
 * Declares a final class that has no fields, methods or constructors of its own.
 */
package com.velrodor.market.hq.fragment;

public final class HqFragmentUtil {
}
