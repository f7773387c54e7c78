/*
 * Declares a final class with no fields or methods.
 */
package com.velrodor.common.util;

public final class ReservedUtils {
}
