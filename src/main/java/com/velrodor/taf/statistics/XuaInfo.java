/*
 * Pairs a client identity string with its int hash; both fields are final and package-private.
 */
package com.velrodor.taf.statistics;

/**
 * A client identity (xua) and the hash its statistics rows are stored under.
 */
final class XuaInfo {
    final int hash;
    final String xua;

    XuaInfo(int hash, String xua) {
        this.hash = hash;
        this.xua = xua;
    }
}
