/*
 * Declares an empty public class with no fields or methods.
 */
package com.velrodor.sdk.hybrid;

public class HybridPlaceholder {
}
