/*
 * Plain holder with two public string fields that callers fill and read directly.
 */
package com.velrodor.common.config;

/**
 * One stock pool tab of the faucet model: the pool id sent to the server and its shown name.
 */
public class UPStockPoolConfig {
    public String poolId;
    public String poolName;
}
